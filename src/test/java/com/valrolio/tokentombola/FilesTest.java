/*
 * Drives import and export through the system document pickers. Each button starts an activity for
 * a result, and pick answers that request with a temporary file's URI. Export writes through an
 * output stream registered with the shadow content resolver. The copy is then opened directly as a
 * SQLite database, either to read its rows or to be edited and imported again. Cases cover a text
 * list of names, a database round trip with its integrity check, a failed read, and cancelled or
 * unrelated pickers.
 */
package com.valrolio.tokentombola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilesTest extends Screens {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    // The system picker answers the intent the app started with the file
    private Intent pick(int resultCode, File file) {
        // Consumes the next queued request, so every picker a press opens must be answered before
        // the next one is checked.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, resultCode, new Intent().setData(Uri.fromFile(file)));
        // The result is handled on the main looper, so toasts and lists are read only after
        // idling.
        ShadowLooper.idleMainLooper();
        return request.intent;
    }

    private File export() throws Exception {
        File copy = folder.newFile("export.db");
        // The document provider's part: the chosen document's stream
        shadowOf(main.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(copy), () -> {
            try {
                // Each call opens a fresh stream that truncates the file, so the copy holds only
                // this export.
                return new FileOutputStream(copy);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        // The export and import buttons live in the settings panel, which has to be opened first.
        press(main.settingsLayout);
        press(main.dbExportLayout, R.drawable.dbexp, R.drawable.dbexpk);
        Intent intent = pick(Activity.RESULT_OK, copy);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, intent.getAction());
        assertEquals("Database exported successfully!", toast());
        return copy;
    }

    private void importDatabase(File file) {
        press(main.settingsLayout);
        press(main.dbImportLayout, R.drawable.dbimp, R.drawable.dbimpk);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(Activity.RESULT_OK, file).getAction());
    }

    @Test
    public void importsParticipantsFromATextFile() throws Exception {
        start();
        File names = folder.newFile("names.txt");
        // Four lines, one blank and one padded, must give three trimmed names.
        Files.write(names.toPath(), "Ann\n\n  Bob \nCid\n".getBytes(StandardCharsets.UTF_8));
        press(main.openListLayout, R.drawable.opnlst, R.drawable.opnlstk);
        Intent intent = pick(Activity.RESULT_OK, names);

        assertEquals("text/plain", intent.getType());
        assertEquals("Participants imported successfully", toast());
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), shown(main.participantsList));
        assertEquals("Participants: 3", main.participantCountText.getText().toString());

        press(main.openListLayout);
        // A file that does not exist makes reading fail, and the failure is reported by toast.
        pick(Activity.RESULT_OK, new File(names.getParent(), "missing.txt"));
        assertEquals("Failed to import participants", toast());
    }

    @Test
    public void exportWritesACopyOfTheDatabase() throws Exception {
        start();
        addParticipants("Ann", "Bob");
        // Opened read-only straight from the exported file, so the names are those the app wrote,
        // in id order.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(export().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = copy.rawQuery("SELECT name FROM participants ORDER BY id", null);
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) names.add(cursor.getString(0));
        cursor.close();
        copy.close();
        assertEquals(Arrays.asList("Ann", "Bob"), names);
    }

    @Test
    public void importsADatabaseAndValidatesItsIntegrity() throws Exception {
        start();
        addParticipants("Ann", "Bob", "Cid");
        draw(1);
        // The drawn winner is kept so the later import can be shown to bring it back after a reset
        // and a different draw.
        String winner = main.winners.get(0).toString();
        File copy = export();
        press(main.resetLayout);
        click(android.content.DialogInterface.BUTTON_POSITIVE);
        draw(1);
        // After the reset only the two undrawn names remain, so the new winner cannot equal the
        // saved one.
        assertNotEquals(Collections.singletonList(winner), shown(main.winnersList));

        importDatabase(copy);
        assertEquals("Database imported successfully and integrity validated!", toast());
        assertEquals(Collections.singletonList(winner), shown(main.winnersList));
        // Two participants come back because the copy was exported after one of three had been
        // drawn.
        assertEquals(2, shown(main.participantsList).size());
        assertEquals("Winners: 1", main.winnerCountText.getText().toString());

        SQLiteDatabase edited = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // A row added outside the app still imports, so the count rises to three, but the
        // validation reports the mismatch.
        edited.execSQL("INSERT INTO participants (name) VALUES ('Mallory')");
        edited.close();
        importDatabase(copy);
        assertEquals("Database imported but integrity validation failed!", toast());
        assertEquals("Participants: 3", main.participantCountText.getText().toString());
    }

    @Test
    public void cancelledPickersAndTheAboutScreenChangeNothing() throws Exception {
        start();
        File names = folder.newFile("names.txt");
        Files.write(names.toPath(), "Ann\n".getBytes(StandardCharsets.UTF_8));
        press(main.openListLayout);
        // A cancelled picker, then a file sent back to the about screen's request, must leave no
        // toast and no participants.
        pick(Activity.RESULT_CANCELED, names);
        press(main.aboutLayout);
        pick(Activity.RESULT_OK, names);

        assertNull(toast());
        assertEquals(Collections.emptyList(), shown(main.participantsList));
    }
}
