/*
 * Handles touches on the lottery screen's buttons, with one listener instance per button and the
 * integer kind choosing which behaviour runs. Each branch swaps the button's background between
 * pressed and normal drawables. On release, a branch may toggle panels, add participants, run the
 * draw, check the stored hash and block chain against the winners table, launch document pickers
 * or show dialogs. All state it reads or writes lives on the TokenSyvanex activity: its layouts,
 * inputs, database helper, block chain store and shared preferences. Dialog buttons are handed to
 * DialogClickListener and ResetClickListener.
 */
package app.syvanex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.tokentombola.R;
import com.valrolio.tokentombola.TokTomAbb;
import com.valrolio.tokentombola.TokenSyvanex;

import dialog.AlertDialogBuilder;
import dialog.AlertParams;
import feedback.FeedbackUtils;
import chain.BlockchainStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The kind given at construction fixes, for the instance's lifetime, which switch branch every
 * touch on the attached view runs.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch: values 0 to 18 each map to one button, and any other value
     * falls into the default branch, which opens TokTomAbb.
     */
    public final int kind;
    /**
     * Activity whose views, database helper, block chain and preferences the branches read and
     * change; DialogClickListener also reaches the activity through this field.
     */
    public final TokenSyvanex activity;

    public ButtonTouchListener(TokenSyvanex activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Holds toast text or a preference value and stays empty unless a branch sets it; in kind
        // 17 this empty string is what gets saved when the option is switched on.
        String text = "";
        TokenSyvanex tokenSyvanex = this.activity;
        // In most branches ACTION_DOWN shows the pressed drawable (the name ending in "k"), and
        // ACTION_UP restores the normal drawable and runs the action. Other actions, such as MOVE,
        // are consumed and do nothing.
        switch (this.kind) {
            // Fold button of the participant panel: release hides that panel and re-enables the
            // add button, which kind 7 disables while its detail panel is open.
            case 0:
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    tokenSyvanex.personFoldLayout.setBackgroundResource(R.drawable.fold);
                    tokenSyvanex.allPersonLayout.setVisibility(View.INVISIBLE);
                    tokenSyvanex.addLayout.setEnabled(true);
                    tokenSyvanex.addLayout.setBackgroundResource(R.drawable.ladd);
                    return true;
                }
                tokenSyvanex.personFoldLayout.setBackgroundResource(R.drawable.foldk);
                return true;
            // Opens the add-participant panel in place of the add detail panel; the add button
            // stays disabled until a fold or a successful add re-enables it.
            case 1:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.addPressLayout.setBackgroundResource(R.drawable.addperss);
                        tokenSyvanex.addDetailLayout.setVisibility(View.INVISIBLE);
                        tokenSyvanex.allAddLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                tokenSyvanex.addPressLayout.setBackgroundResource(R.drawable.addperssk);
                return true;
            // Opens the participant list panel in place of the add detail panel.
            case 2:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.personLayout.setBackgroundResource(R.drawable.addpers);
                        tokenSyvanex.addDetailLayout.setVisibility(View.INVISIBLE);
                        tokenSyvanex.allPersonLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                tokenSyvanex.personLayout.setBackgroundResource(R.drawable.addpersk);
                return true;
            // Fold button of the add detail panel: closes it and restores the add button to its
            // enabled, normal state.
            case 3:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    tokenSyvanex.addFoldLayout.setBackgroundResource(R.drawable.fold);
                    tokenSyvanex.addDetailLayout.setVisibility(View.INVISIBLE);
                    tokenSyvanex.addLayout.setEnabled(true);
                    tokenSyvanex.addLayout.setBackgroundResource(R.drawable.ladd);
                    return true;
                }
                tokenSyvanex.addFoldLayout.setBackgroundResource(R.drawable.foldk);
                return true;
            // Fold button of the add-participant panel: closes it and restores the add button as
            // kinds 0 and 3 do.
            case 4:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    tokenSyvanex.allAddFoldLayout.setBackgroundResource(R.drawable.fold);
                    tokenSyvanex.allAddLayout.setVisibility(View.INVISIBLE);
                    tokenSyvanex.addLayout.setEnabled(true);
                    tokenSyvanex.addLayout.setBackgroundResource(R.drawable.ladd);
                    return true;
                }
                tokenSyvanex.allAddFoldLayout.setBackgroundResource(R.drawable.foldk);
                return true;
            // Adds one typed participant. The name is trimmed before any check, so input of only
            // spaces counts as empty; a name isParticipant reports as present is refused with a
            // toast and the typed text is left in place.
            case 5:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.addPartLayout.setBackgroundResource(R.drawable.addpers);
                        String name = tokenSyvanex.participantInput.getText().toString().trim();
                        if (name.isEmpty()) {
                            Toast.makeText(tokenSyvanex, "Please enter a name", Toast.LENGTH_SHORT).show();
                        } else if (tokenSyvanex.databaseHelper.isParticipant(name)) {
                            Toast.makeText(tokenSyvanex, "Participant already exists!", Toast.LENGTH_SHORT).show();
                        } else {
                            // On success the input is cleared, the list refreshed after the insert
                            // so the new name can appear, both panels hidden, the add button
                            // restored and the counts updated.
                            tokenSyvanex.databaseHelper.addParticipant(name);
                            tokenSyvanex.participantInput.setText("");
                            tokenSyvanex.refreshParticipants();
                            tokenSyvanex.allAddLayout.setVisibility(View.INVISIBLE);
                            // Feedback plays only on a successful add, not on either warning
                            // toast.
                            FeedbackUtils.playFeedback(tokenSyvanex, view);
                            tokenSyvanex.addLayout.setEnabled(true);
                            tokenSyvanex.addLayout.setBackgroundResource(R.drawable.ladd);
                            tokenSyvanex.updateCounts();
                            tokenSyvanex.allPersonLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    return true;
                }
                tokenSyvanex.addPartLayout.setBackgroundResource(R.drawable.addpersk);
                return true;
            // Adds every name from the pasted list field and then restores the screen the same way
            // a single add does.
            case 6:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    tokenSyvanex.addListLayout.setBackgroundResource(R.drawable.adlst);
                    String pasted = tokenSyvanex.participantListInput.getText().toString();
                    // Only a fully empty string triggers the toast; whitespace-only input passes,
                    // splits into blank entries that add nobody, and still clears the field and
                    // closes the panel.
                    if (pasted.isEmpty()) {
                        Toast.makeText(tokenSyvanex, "Please paste participant names", Toast.LENGTH_SHORT).show();
                    } else {
                        // Splits on line breaks, with or without a carriage return, and on tabs,
                        // so "Ann\r\nBob\tCy" gives Ann, Bob and Cy; each entry is trimmed, and
                        // blank entries and names isParticipant reports are skipped.
                        for (String entry : pasted.split("\\r?\\n|\\t")) {
                            entry = entry.trim();
                            if (!entry.isEmpty() && !tokenSyvanex.databaseHelper.isParticipant(entry)) {
                                tokenSyvanex.databaseHelper.addParticipant(entry);
                            }
                        }
                        tokenSyvanex.participantListInput.setText("");
                        tokenSyvanex.refreshParticipants();
                        tokenSyvanex.allAddLayout.setVisibility(View.INVISIBLE);
                        tokenSyvanex.updateCounts();
                        FeedbackUtils.playFeedback(tokenSyvanex, view);
                        tokenSyvanex.addLayout.setEnabled(true);
                        tokenSyvanex.addLayout.setBackgroundResource(R.drawable.ladd);
                    }
                    return true;
                }
                tokenSyvanex.addListLayout.setBackgroundResource(R.drawable.adlstk);
                return true;
            // Add button: release opens the add detail panel and disables the button so it cannot
            // be pressed again while the panel is open. Its pressed drawable is left on; kinds 0,
            // 3, 4, 5 and 6 restore the normal drawable when they re-enable it.
            case 7:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.addDetailLayout.setVisibility(View.VISIBLE);
                        tokenSyvanex.addLayout.setEnabled(false);
                    }
                    return true;
                }
                tokenSyvanex.addLayout.setBackgroundResource(R.drawable.laddk);
                return true;
            // Integrity check comparing the database hash, the block chain's own validity and the
            // chain's block data against the winners table.
            case 8:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.dbCheckLayout.setBackgroundResource(R.drawable.dbchk);
                        // The current hash is computed first; when readStoredHash returns null,
                        // this value becomes the saved baseline and neither the chain nor the
                        // winners table is examined.
                        String computeHash = tokenSyvanex.computeHash();
                        String savedHash = tokenSyvanex.databaseHelper.readStoredHash();
                        AlertDialogBuilder alertDialogBuilder;
                        if (savedHash != null) {
                            boolean isValid = tokenSyvanex.blockchain.isValid();
                            List<String> winners = new ArrayList<>();
                            // Column 1 of each winners row is taken as the name, trimmed and
                            // lowercased so the comparison with block data ignores case and
                            // surrounding spaces.
                            Cursor cursor = tokenSyvanex.databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM winners", null);
                            while (cursor.moveToNext()) {
                                winners.add(cursor.getString(1).trim().toLowerCase());
                            }
                            cursor.close();
                            BlockchainStore blockchainStore = tokenSyvanex.blockchain;
                            Set<String> winnerSet = new HashSet<>(winners);
                            // every block after the first must name a recorded winner
                            boolean consistent = true;
                            // With only one block the loop body never runs and consistent stays
                            // true.
                            for (int i = 1; i < blockchainStore.blocks.size(); i++) {
                                if (!winnerSet.contains(blockchainStore.blocks.get(i).data.trim().toLowerCase())) {
                                    consistent = false;
                                    break;
                                }
                            }
                            // Any failed check gives the failure dialog, with one line per failed
                            // check; for example a valid, consistent chain with a different hash
                            // lists only the hash mismatch line.
                            if (!isValid || !consistent || !computeHash.equals(savedHash)) {
                                String message = "Database Integrity Issues:\n";
                                if (!isValid) {
                                    message = message + "- Blockchain integrity is compromised.\n";
                                }
                                if (!consistent) {
                                    message = message + "- Blockchain and database are inconsistent.\n";
                                }
                                if (!computeHash.equals(savedHash)) {
                                    message = message + "- Database hash mismatch.\n";
                                }
                                alertDialogBuilder = new AlertDialogBuilder(tokenSyvanex);
                                alertDialogBuilder.setTitle("Integrity Check Failed");
                                alertDialogBuilder.params.mMessage = message;
                            } else {
                                alertDialogBuilder = new AlertDialogBuilder(tokenSyvanex);
                                alertDialogBuilder.setTitle("Integrity Check");
                                alertDialogBuilder.params.mMessage = "Database and blockchain are valid and consistent.";
                            }
                        } else {
                            // The hash is stored only on this first run; later runs compare
                            // against it and this branch never overwrites it.
                            tokenSyvanex.databaseHelper.storeHash(computeHash);
                            alertDialogBuilder = new AlertDialogBuilder(tokenSyvanex);
                            alertDialogBuilder.setTitle("Integrity Check");
                            alertDialogBuilder.params.mMessage = "No saved hash found. Initial hash saved. Database is now valid.";
                        }
                        // All three outcomes share this single OK button with no listener
                        // attached.
                        AlertParams params = alertDialogBuilder.params;
                        params.mPositiveButtonText = "OK";
                        params.mPositiveButtonListener = null;
                        alertDialogBuilder.create().show();
                    }
                    return true;
                }
                tokenSyvanex.dbCheckLayout.setBackgroundResource(R.drawable.dbchkk);
                return true;
            // Shows the check panel and hides the import and export buttons; kind 12 makes them
            // visible again.
            case 9:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.checkLayout.setBackgroundResource(R.drawable.chek);
                        tokenSyvanex.allCheckLayout.setVisibility(View.VISIBLE);
                        tokenSyvanex.dbImportLayout.setVisibility(View.INVISIBLE);
                        tokenSyvanex.dbExportLayout.setVisibility(View.INVISIBLE);
                    }
                    return true;
                }
                tokenSyvanex.checkLayout.setBackgroundResource(R.drawable.chekk);
                return true;
            // Export: asks the system document picker for a location to create a file suggested as
            // database_backup.db. The result goes to the activity's exportLauncher callback, and
            // the settings panel is hidden right after launch, before the user picks.
            case 10:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.dbExportLayout.setBackgroundResource(R.drawable.dbexp);
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.setType("application/octet-stream");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.putExtra("android.intent.extra.TITLE", "database_backup.db");
                        tokenSyvanex.exportLauncher.launch(intent);
                        tokenSyvanex.allSettingsLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                tokenSyvanex.dbExportLayout.setBackgroundResource(R.drawable.dbexpk);
                return true;
            // Import: lets the user open any file of type application/octet-stream; the result
            // goes to importLauncher, and the settings panel is hidden at once as in export.
            case 11:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.dbImportLayout.setBackgroundResource(R.drawable.dbimp);
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.setType("application/octet-stream");
                        intent.addCategory("android.intent.category.OPENABLE");
                        tokenSyvanex.importLauncher.launch(intent);
                        tokenSyvanex.allSettingsLayout.setVisibility(View.GONE);
                    }
                    return true;
                }
                tokenSyvanex.dbImportLayout.setBackgroundResource(R.drawable.dbimpk);
                return true;
            // Settings fold: hides the settings and check panels and restores the import and
            // export buttons that kind 9 hid.
            case 12:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.foldLayout.setBackgroundResource(R.drawable.fold);
                        tokenSyvanex.allSettingsLayout.setVisibility(View.GONE);
                        tokenSyvanex.allCheckLayout.setVisibility(View.GONE);
                        tokenSyvanex.dbImportLayout.setVisibility(View.VISIBLE);
                        tokenSyvanex.dbExportLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                tokenSyvanex.foldLayout.setBackgroundResource(R.drawable.foldk);
                return true;
            // Settings button: shows the settings panel, which kinds 10, 11 and 12 hide again.
            case 13:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.settingsLayout.setBackgroundResource(R.drawable.mset);
                        tokenSyvanex.allSettingsLayout.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                tokenSyvanex.settingsLayout.setBackgroundResource(R.drawable.msetk);
                return true;
            // Opens a plain-text document through openListLauncher; unlike import and export, no
            // panel is hidden here.
            case 14:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.openListLayout.setBackgroundResource(R.drawable.opnlst);
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.setType("text/plain");
                        intent.addCategory("android.intent.category.OPENABLE");
                        tokenSyvanex.openListLauncher.launch(intent);
                    }
                    return true;
                }
                tokenSyvanex.openListLayout.setBackgroundResource(R.drawable.opnlstk);
                return true;
            // Reset only asks for confirmation; the clearing itself is done by ResetClickListener
            // on Yes, and No has no listener attached.
            case 15:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.resetLayout.setBackgroundResource(R.drawable.rst);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(tokenSyvanex);
                        alertDialogBuilder.setTitle("Reset Exclusions");
                        AlertParams params = alertDialogBuilder.params;
                        params.mMessage = "Are you sure you want to reset the exclusions? This action will clear all winners and reset the blockchain.";
                        ResetClickListener resetClickListener = new ResetClickListener(tokenSyvanex);
                        params.mPositiveButtonText = "Yes";
                        params.mPositiveButtonListener = resetClickListener;
                        params.mNegativeButtonText = "No";
                        params.mNegativeButtonListener = null;
                        alertDialogBuilder.create().show();
                    }
                    return true;
                }
                tokenSyvanex.resetLayout.setBackgroundResource(R.drawable.rstk);
                return true;
            // Shows every block in a scrollable dialog, with Check reporting validity and
            // consistency and Share sending the listing as text.
            case 16:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.blockCheckLayout.setBackgroundResource(R.drawable.blkchek);
                        List<HashedStamp> list = tokenSyvanex.blockchain.blocks;
                        List<String> winnerNames = new ArrayList<>();
                        // Names are kept exactly as stored and the loop below uses List.contains,
                        // so unlike kind 8 the match is exact: "Ann" in a block and "ann " in the
                        // table count as inconsistent.
                        Cursor cursor = tokenSyvanex.databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM winners", null);
                        while (cursor.moveToNext()) {
                            winnerNames.add(cursor.getString(1));
                        }
                        cursor.close();
                        boolean isValid = tokenSyvanex.blockchain.isValid();
                        boolean consistent = true;
                        for (int i = 1; i < tokenSyvanex.blockchain.blocks.size(); i++) {
                            if (!winnerNames.contains(tokenSyvanex.blockchain.blocks.get(i).data)) {
                                consistent = false;
                                break;
                            }
                        }
                        // Validity comes first: when the chain is invalid, the message does not
                        // report the consistency result.
                        String message = isValid ? consistent ? "Blockchain integrity is valid, and the data is consistent with the database!" : "Blockchain is valid, but the data is inconsistent with the database!" : "Blockchain integrity is compromised!";
                        LinearLayout linearLayout = new LinearLayout(tokenSyvanex);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setPadding(16, 16, 16, 16);
                        // Block timestamps are read as epoch milliseconds and formatted in the
                        // device's default time zone and locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each block, block 0 included, gets its own TextView in the vertical
                        // layout, and the same text is appended without color to stringBuilder for
                        // the Share button.
                        for (HashedStamp hashedStamp : list) {
                            String timestamp = simpleDateFormat.format(new Date(hashedStamp.timestamp));
                            String previousHash = hashedStamp.previousHash;
                            String hash = hashedStamp.hash;
                            String dataLabel = "Data: ";
                            // Hashes of 10 or more characters are cut to their first 10 characters
                            // plus five asterisks, in both the view and the shared text; shorter
                            // hashes are shown whole.
                            if (hashedStamp.previousHash.length() >= 10) {
                                StringBuilder prefixBuilder = new StringBuilder();
                                prefixBuilder.append(hashedStamp.previousHash.substring(0, 10));
                                prefixBuilder.append("*****");
                                previousHash = prefixBuilder.toString();
                            }
                            if (hashedStamp.hash.length() >= 10) {
                                StringBuilder hashBuilder = new StringBuilder();
                                hashBuilder.append(hashedStamp.hash.substring(0, 10));
                                hashBuilder.append("*****");
                                hash = hashBuilder.toString();
                            }
                            // The displayed text and the shared text are built from the same
                            // pieces in the same order, so they match line for line apart from the
                            // color span.
                            SpannableString spannableString = new SpannableString("Block #" + hashedStamp.index + "\nTimestamp: " + timestamp + "\n" + "Data: " + hashedStamp.data + "\nPrevious Hash: " + previousHash + "\nHash: " + hash + "\n\n");
                            stringBuilder.append("Block #");
                            stringBuilder.append(hashedStamp.index);
                            stringBuilder.append("\nTimestamp: ");
                            stringBuilder.append(timestamp);
                            stringBuilder.append("\n");
                            stringBuilder.append(dataLabel);
                            stringBuilder.append(hashedStamp.data);
                            stringBuilder.append("\nPrevious Hash: ");
                            stringBuilder.append(previousHash);
                            stringBuilder.append("\nHash: ");
                            stringBuilder.append(hash);
                            stringBuilder.append("\n\n");
                            // highlight the block's data
                            int indexOf = spannableString.toString().indexOf(dataLabel) + dataLabel.length();
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#990066")), indexOf, indexOf + hashedStamp.data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView textView = new TextView(tokenSyvanex);
                            textView.setText(spannableString);
                            textView.setPadding(0, 8, 0, 8);
                            linearLayout.addView(textView);
                        }
                        // The block list is wrapped in a ScrollView so every block stays reachable
                        // inside the dialog however long the chain is.
                        ScrollView scrollView = new ScrollView(tokenSyvanex);
                        scrollView.addView(linearLayout);
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(tokenSyvanex);
                        alertDialogBuilder.setTitle("Blockchain Data");
                        AlertParams params = alertDialogBuilder.params;
                        params.mView = scrollView;
                        // Check opens a second dialog with the message computed above (mode 0),
                        // Share sends stringBuilder as plain text (mode 1), and Cancel has no
                        // listener.
                        DialogClickListener dialogClickListener = new DialogClickListener(this, message, 0);
                        params.mPositiveButtonText = "Check";
                        params.mPositiveButtonListener = dialogClickListener;
                        dialogClickListener = new DialogClickListener(this, stringBuilder, 1);
                        params.mNeutralButtonText = "Share";
                        params.mNeutralButtonListener = dialogClickListener;
                        params.mNegativeButtonText = "Cancel";
                        params.mNegativeButtonListener = null;
                        alertDialogBuilder.create().show();
                    }
                    return true;
                }
                tokenSyvanex.blockCheckLayout.setBackgroundResource(R.drawable.blkchekk);
                return true;
            // Toggles the backgroundEnabled flag and saves it; this branch acts on release only
            // and has no pressed drawable. An empty winner count blocks the toggle and moves focus
            // to the count field.
            case 17:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (tokenSyvanex.winnerCountInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(tokenSyvanex, "Field is empty", Toast.LENGTH_SHORT).show();
                        tokenSyvanex.winnerCountInput.requestFocus();
                    } else {
                        // Switching off saves the count last recorded by PrefsTextWatcher under
                        // strnumb_key; switching on saves the empty string there, and
                        // PrefsTextWatcher stops writing that key while the flag is true.
                        if (tokenSyvanex.backgroundEnabled) {
                            tokenSyvanex.backgroundEnabled = false;
                            tokenSyvanex.backgroundLayout.setBackgroundResource(R.drawable.epngle);
                            text = tokenSyvanex.savedWinnerCount;
                        } else {
                            tokenSyvanex.backgroundEnabled = true;
                            tokenSyvanex.backgroundLayout.setBackgroundResource(R.drawable.epnglek);
                        }
                        // Two editors on the same preferences file are each applied, writing the
                        // count first and the flag second.
                        SharedPreferences.Editor editor = tokenSyvanex.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                        editor.putString("strnumb_key", text);
                        editor.apply();
                        boolean enabled = tokenSyvanex.backgroundEnabled;
                        editor = tokenSyvanex.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("blpngl_key", enabled);
                        editor.apply();
                    }
                }
                return true;
            // Runs the lottery for the number of winners typed in the count field.
            case 18:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.generateLayout.setBackgroundResource(R.drawable.gen);
                        String countText = tokenSyvanex.winnerCountInput.getText().toString();
                        if (countText.isEmpty()) {
                            text = "Enter the number of winners";
                        } else {
                            // Any exception from reading the count, selecting or saving winners
                            // is shown as a toast with its message.
                            try {
                                // The text is not trimmed, so parseInt throws for input such as "
                                // 3", "3a" or a value outside int range, and the catch turns that
                                // into a toast.
                                int count = Integer.parseInt(countText);
                                // Selection and saving are static helpers on TokenSyvanex taking
                                // the activity; if either throws, none of the success steps below
                                // run.
                                TokenSyvanex.saveWinners(tokenSyvanex, TokenSyvanex.selectRandomWinners(tokenSyvanex, count));
                                // The cast throws if the list holds another adapter type, which
                                // also ends in the toast; a null adapter just skips the refresh.
                                BaseAdapter adapter = (WinnerListAdapter) tokenSyvanex.winnersList.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                Toast.makeText(tokenSyvanex, "Lottery run successfully!", Toast.LENGTH_SHORT).show();
                                FeedbackUtils.playFeedback(tokenSyvanex, view);
                                tokenSyvanex.updateCounts();
                                // Returning here keeps the shared toast below from showing after a
                                // successful run.
                                return true;
                            } catch (Exception e) {
                                // The exception's message replaces the text shown by the shared
                                // toast below.
                                text = e.getMessage();
                            }
                        }
                        Toast.makeText(tokenSyvanex, text, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                tokenSyvanex.generateLayout.setBackgroundResource(R.drawable.genk);
                return true;
            // Any kind outside 0 to 18 opens TokTomAbb for a result with request code 0, using the
            // activity's own activity field as the context.
            default:
                action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        tokenSyvanex.aboutLayout.setBackgroundResource(R.drawable.abb);
                        tokenSyvanex.startActivityForResult(new Intent(tokenSyvanex.activity, TokTomAbb.class), 0);
                    }
                    return true;
                }
                tokenSyvanex.aboutLayout.setBackgroundResource(R.drawable.abbk);
                return true;
        }
    }
}
