/*
 * Exercises the main screen end to end. It covers participants seeded in the database or added
 * through the single-name and list inputs, and draws that move names to the winners and append one
 * chain block per winner. It also covers reset, the integrity and block dialogs, storage across
 * restarts, and the panels' visibility. State is set either by pressing buttons through the
 * Screens helpers or by writing the app's database and MyPrefs before start. A restart is destroy
 * followed by start, so the screen reloads everything from storage.
 */
package com.valrolio.tokentombola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.syvanex.HashedStamp;
import app.syvanex.LotteryDbHelper;

public class MainScreenTest extends Screens {

    @Test
    public void startsFromLotteryDbAndPrefs() {
        // Written before start, so the screen has to read participants, winners and both
        // preferences from storage as it is created.
        LotteryDbHelper helper = new LotteryDbHelper(RuntimeEnvironment.getApplication());
        helper.addParticipant("Ann");
        helper.addParticipant("Bob");
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues winner = new ContentValues();
        winner.put("name", "Cid");
        db.insert("winners", null, winner);
        db.close();
        // MyPrefs is opened in mode 0. The stored count and false flag must appear as input text 2
        // and the epngle background.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit()
                .putString("strnumb_key", "2").putBoolean("blpngl_key", false).commit();

        start();

        assertEquals("Participants: 2", main.participantCountText.getText().toString());
        assertEquals("Winners: 1", main.winnerCountText.getText().toString());
        assertEquals(Arrays.asList("Ann", "Bob"), shown(main.participantsList));
        assertEquals(Collections.singletonList("Cid"), shown(main.winnersList));
        assertEquals("2", main.winnerCountInput.getText().toString());
        assertEquals(R.drawable.epngle, shadowOf(main.backgroundLayout.getBackground()).getCreatedFromResId());
        // A winner written straight into the table adds no block, so only the first block is
        // present.
        assertEquals(1, main.blockchain.blocks.size());
    }

    @Test
    public void addsOneParticipant() {
        start();
        // addLayout uses laddk for both states, so it looks pressed even after release.
        press(main.addLayout, R.drawable.laddk, R.drawable.laddk);
        press(main.personLayout, R.drawable.addpers, R.drawable.addpersk);
        assertEquals(View.VISIBLE, main.allPersonLayout.getVisibility());

        press(main.addPartLayout);
        assertEquals("Please enter a name", toast());
        // Surrounding spaces are trimmed before the name is stored.
        main.participantInput.setText("  Ann ");
        press(main.addPartLayout, R.drawable.addpers, R.drawable.addpersk);
        assertEquals(Collections.singletonList("Ann"), shown(main.participantsList));
        assertEquals("Participants: 1", main.participantCountText.getText().toString());
        // A successful add hides the panel and enables addLayout again.
        assertEquals(View.INVISIBLE, main.allPersonLayout.getVisibility());
        assertTrue(main.addLayout.isEnabled());

        // The same name is refused as a duplicate and the list keeps one entry.
        main.participantInput.setText("Ann");
        press(main.addPartLayout);
        assertEquals("Participant already exists!", toast());
        assertEquals(1, main.participants.size());
    }

    @Test
    public void addsPastedListSplitByLinesAndTabs() {
        start();
        press(main.addLayout);
        press(main.addPressLayout, R.drawable.addperss, R.drawable.addperssk);
        assertEquals(View.VISIBLE, main.allAddLayout.getVisibility());
        press(main.addListLayout);
        assertEquals("Please paste participant names", toast());

        // Split on CRLF, LF and tab, this gives seven pieces. Trimming, dropping the empty and
        // blank pieces, and dropping the repeated name leaves four.
        main.participantListInput.setText("Ann\r\nBob\tCid\n\n  \nBob\n Dan ");
        press(main.addListLayout, R.drawable.adlst, R.drawable.adlstk);
        assertEquals(Arrays.asList("Ann", "Bob", "Cid", "Dan"), shown(main.participantsList));
        assertEquals("Participants: 4", main.participantCountText.getText().toString());
        assertEquals(View.INVISIBLE, main.allAddLayout.getVisibility());
        assertEquals("", main.participantListInput.getText().toString());
    }

    @Test
    public void runsTheLottery() {
        start();
        addParticipants("Ann", "Bob", "Cid");
        // Three participants and a count of two draw two winners and leave one participant.
        draw(2);

        assertEquals("Lottery run successfully!", toast());
        List<String> winners = shown(main.winnersList);
        assertEquals(2, winners.size());
        // The participants list keeps only the undrawn name, and that name never appears among the
        // winners.
        assertEquals(Collections.singletonList(main.participants.get(0)), shown(main.participantsList));
        assertFalse(winners.contains(main.participants.get(0)));
        assertEquals("Participants: 1", main.participantCountText.getText().toString());
        assertEquals("Winners: 2", main.winnerCountText.getText().toString());
        assertEquals("2 New", main.newWinnersText.getText().toString());
        for (int i = 0; i < main.winnersList.getChildCount(); i++) {
            assertEquals(Color.parseColor("#990066"), ((TextView) main.winnersList.getChildAt(i)).getCurrentTextColor());
        }
        List<HashedStamp> blocks = main.blockchain.blocks;
        // One block per winner follows the first block, giving three. The second new block carries
        // the first new block's hash.
        assertEquals(3, blocks.size());
        assertEquals(winners, Arrays.asList(blocks.get(1).data, blocks.get(2).data));
        assertEquals(blocks.get(1).hash, blocks.get(2).previousHash);
        assertTrue(main.blockchain.isValid());

        // A past winner added again is listed among the participants in green
        addParticipants(winners.get(0));
        // Row 1 is the name added again, after the remaining participant in row 0.
        TextView again = (TextView) main.participantsList.getChildAt(1);
        assertEquals(winners.get(0), again.getText().toString());
        assertEquals(main.getColor(android.R.color.holo_green_dark), again.getCurrentTextColor());
    }

    @Test
    public void aNameListedTwiceIsDrawnOnce() {
        SQLiteDatabase db = new LotteryDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // One statement inserts the same name twice. Drawing two then empties the participants
        // list but adds only one winner and one block.
        db.execSQL("INSERT INTO participants (name) VALUES ('Ann'), ('Ann')");
        db.close();
        start();
        draw(2);

        assertEquals(Collections.singletonList("Ann"), shown(main.winnersList));
        assertEquals(Collections.emptyList(), shown(main.participantsList));
        assertEquals(2, main.blockchain.blocks.size());
    }

    @Test
    public void drawRefusesWhatItCannotDo() {
        start();
        // The refusals are checked in order: empty count, overflowing count, nobody eligible, too
        // many asked, and nobody left.
        main.winnerCountInput.setText("");
        press(main.generateLayout, R.drawable.gen, R.drawable.genk);
        assertEquals("Enter the number of winners", toast());
        // 99999999999 is beyond int's range, so parsing throws and the exception's message becomes
        // the toast.
        main.winnerCountInput.setText("99999999999");
        press(main.generateLayout);
        assertEquals("For input string: \"99999999999\"", toast());
        draw(1);
        assertEquals("No eligible participants available.", toast());
        addParticipants("Ann", "Bob");
        draw(3);
        assertEquals("Cannot select more winners than eligible participants.", toast());
        // A draw refused for asking too many picks no one.
        assertEquals(0, main.winners.size());
        draw(2);
        // Once both names are drawn, nothing is eligible.
        draw(1);
        assertEquals("No eligible participants available.", toast());
    }

    @Test
    public void resetClearsWinnersAndRestartsTheChain() {
        start();
        addParticipants("Ann", "Bob", "Cid");
        draw(2);
        press(main.resetLayout, R.drawable.rst, R.drawable.rstk);
        // Confirming the reset dialog clears the winners and restores "..." as the new-winners
        // text. It also rebuilds the chain from a lone first block, so a later draw still works.
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Reset successful!", toast());
        assertEquals(Collections.emptyList(), shown(main.winnersList));
        assertEquals("Winners: 0", main.winnerCountText.getText().toString());
        assertEquals("...", main.newWinnersText.getText().toString());
        assertEquals(1, main.blockchain.blocks.size());
        assertEquals("0", main.blockchain.blocks.get(0).previousHash);
        draw(1);
        assertEquals("Lottery run successfully!", toast());
    }

    /**
     * Opens settings, then the check panel, then the database check, and returns the resulting
     * dialog's message.
     */
    private String integrityCheck() {
        press(main.settingsLayout, R.drawable.mset, R.drawable.msetk);
        press(main.checkLayout, R.drawable.chek, R.drawable.chekk);
        press(main.dbCheckLayout, R.drawable.dbchk, R.drawable.dbchkk);
        return message();
    }

    private String blockView() {
        press(main.settingsLayout);
        press(main.checkLayout);
        press(main.blockCheckLayout, R.drawable.blkchek, R.drawable.blkchekk);
        // The dialog's view is a ScrollView holding one row per block, so the row count must equal
        // the chain size.
        LinearLayout blocks = (LinearLayout) ((ScrollView) shadowOf(dialog()).getView()).getChildAt(0);
        assertEquals(main.blockchain.blocks.size(), blocks.getChildCount());
        // Confirming the block dialog runs the chain check, whose verdict arrives as the next
        // dialog's message.
        click(DialogInterface.BUTTON_POSITIVE);
        return message();
    }

    @Test
    public void integrityCheckReportsAValidDatabase() {
        start();
        addParticipants("Ann", "Bob", "Cid");
        draw(1);
        assertEquals("Database and blockchain are valid and consistent.", integrityCheck());
    }

    @Test
    public void blockViewListsBlocksChecksAndShares() {
        start();
        addParticipants("Ann", "Bob");
        draw(1);
        assertEquals("Blockchain integrity is valid, and the data is consistent with the database!", blockView());

        press(main.blockCheckLayout);
        // The neutral button shares the block text through a chooser. Each block appears as "Block
        // #n" followed by its data.
        click(DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Block #0\n") && text.contains("Block #1\n") && text.contains("Data: " + main.winners.get(0)));
    }

    @Test
    public void chainSurvivesARestart() {
        start();
        addParticipants("Ann", "Bob", "Cid");
        draw(2);
        // Destroy and start reload the chain from the database. The first block and the two drawn
        // blocks come back, and the next draw appends a fourth that keeps the chain valid.
        controller.pause().stop().destroy();

        start();
        assertEquals(3, main.blockchain.blocks.size());
        assertEquals("Blockchain integrity is valid, and the data is consistent with the database!", blockView());
        assertEquals("Database and blockchain are valid and consistent.", integrityCheck());
        draw(1);
        assertEquals(4, main.blockchain.blocks.size());
        assertTrue(main.blockchain.isValid());
    }

    @Test
    public void changesMadeOutsideTheAppAreReported() {
        start();
        addParticipants("Ann", "Bob", "Cid");
        draw(1);
        controller.pause().stop().destroy();
        SQLiteDatabase db = new LotteryDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Both edits are made with the screen destroyed, so the restart loads a block whose data
        // no longer fits its hash and an extra participant row. All three listed problems are then
        // reported.
        db.execSQL("UPDATE blockchain SET data = 'Eve' WHERE block_index = 1");
        db.execSQL("INSERT INTO participants (name) VALUES ('Mallory')");
        db.close();

        start();
        assertEquals("Blockchain integrity is compromised!", blockView());
        assertEquals("Database Integrity Issues:\n- Blockchain integrity is compromised.\n"
                + "- Blockchain and database are inconsistent.\n- Database hash mismatch.\n", integrityCheck());
    }

    @Test
    public void keepsTheWinnerCountAcrossRestarts() {
        start();
        main.winnerCountInput.setText("");
        // ACTION_UP on the background acts on the winner count, and an empty field is refused with
        // a toast.
        touch(main.backgroundLayout, MotionEvent.ACTION_UP);
        assertEquals("Field is empty", toast());

        main.winnerCountInput.setText("3");
        touch(main.backgroundLayout, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.epngle, shadowOf(main.backgroundLayout.getBackground()).getCreatedFromResId());
        main.winnerCountInput.setText("4");
        // A count typed without a touch is still shown after destroy and start.
        controller.pause().stop().destroy();
        start();
        assertEquals("4", main.winnerCountInput.getText().toString());

        // After this touch MyPrefs holds blpngl_key true and an empty strnumb_key.
        touch(main.backgroundLayout, MotionEvent.ACTION_UP);
        SharedPreferences prefs = main.getSharedPreferences("MyPrefs", 0);
        assertTrue(prefs.getBoolean("blpngl_key", false));
        assertEquals("", prefs.getString("strnumb_key", null));
    }

    @Test
    public void panelsOpenAndClose() {
        start();
        press(main.addLayout);
        assertEquals(View.VISIBLE, main.addDetailLayout.getVisibility());
        // While the add panel is open, its own button stays disabled until the panel folds.
        assertFalse(main.addLayout.isEnabled());
        press(main.addFoldLayout, R.drawable.fold, R.drawable.foldk);
        assertEquals(View.INVISIBLE, main.addDetailLayout.getVisibility());
        assertTrue(main.addLayout.isEnabled());

        press(main.addLayout);
        // Opening the list panel hides the add panel's details.
        press(main.addPressLayout);
        assertEquals(View.INVISIBLE, main.addDetailLayout.getVisibility());
        press(main.allAddFoldLayout, R.drawable.fold, R.drawable.foldk);
        assertEquals(View.INVISIBLE, main.allAddLayout.getVisibility());

        press(main.addLayout);
        press(main.personLayout);
        press(main.personFoldLayout, R.drawable.fold, R.drawable.foldk);
        assertEquals(View.INVISIBLE, main.allPersonLayout.getVisibility());
        assertTrue(main.addLayout.isEnabled());

        press(main.settingsLayout);
        assertEquals(View.VISIBLE, main.allSettingsLayout.getVisibility());
        press(main.checkLayout);
        assertEquals(View.VISIBLE, main.allCheckLayout.getVisibility());
        // Opening the check panel hides dbExportLayout. Folding settings removes the whole panel
        // with GONE and shows dbImportLayout again.
        assertEquals(View.INVISIBLE, main.dbExportLayout.getVisibility());
        press(main.foldLayout, R.drawable.fold, R.drawable.foldk);
        assertEquals(View.GONE, main.allSettingsLayout.getVisibility());
        assertEquals(View.VISIBLE, main.dbImportLayout.getVisibility());
    }
}
