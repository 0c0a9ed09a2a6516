/*
 * Receives the results of three file-picker launches and acts on the chosen document, with kind
 * choosing the branch. Kind 0 reads a text file of names into the participants table. Kind 1
 * copies the lottery.db file out to the chosen document. Any other value replaces lottery.db with
 * the chosen document. Each branch does nothing unless the result code is RESULT_OK and an Intent
 * came back, and each reports success or failure with a short toast. Export writes a fresh
 * integrity hash into the database before copying, and import reopens the helper and compares the
 * stored hash with a recomputed one.
 */
package app.syvanex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valrolio.tokentombola.TokenSyvanex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * One instance is built per launcher, and kind fixes which branch onActivityResult runs for the
 * life of the object.
 */
public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final TokenSyvanex activity;

    public ActivityResultHandler(final TokenSyvanex activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onActivityResult(final Object object) {

        switch (kind) {
            case 0:
                final androidx.activity.result.ActivityResult listResult = (androidx.activity.result.ActivityResult) object;

                // A cancelled picker gives a code other than RESULT_OK, so it is ignored without a
                // toast.
                if (listResult.mResultCode == Activity.RESULT_OK) {
                    final Intent data = listResult.mData;
                    if (data != null) {
                        final Uri uri = data.getData();
                        try (final InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
                            // A null stream from the resolver skips the import silently: no rows
                            // are added, no toast is shown and nothing is refreshed.
                            if (inputStream != null) {
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                                String line;
                                // Each line is one name and is trimmed first, and blank lines are
                                // skipped. For the lines "  Ann ", "" and "Bob", the names Ann and
                                // Bob are added. addParticipant ignores names already present, and
                                // rows added before an exception stay in the table.
                                while ((line = reader.readLine()) != null) {
                                    final String trimmedLine = line.trim();
                                    if (!trimmedLine.isEmpty()) {
                                        activity.databaseHelper.addParticipant(trimmedLine);
                                    }
                                }
                                reader.close();
                                Toast.makeText(activity, "Participants imported successfully", Toast.LENGTH_SHORT).show();
                                // The participant list is reloaded only after every line has been
                                // read.
                                activity.refreshParticipants();
                            }
                        } catch (final Exception e) {
                            Toast.makeText(activity, "Failed to import participants", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 1:

                final androidx.activity.result.ActivityResult exportResult = (androidx.activity.result.ActivityResult) object;

                if (exportResult.mResultCode == Activity.RESULT_OK) {
                    final Intent data = exportResult.mData;
                    if (data != null) {
                        final Uri outputUriForExport = data.getData();
                        try {

                            // The hash is stored before the file is copied, so the exported copy
                            // carries the hash that the database import branch later checks.
                            final String hash = activity.computeHash();
                            this.activity.databaseHelper.storeHash(hash);
                            final File dbFile = activity.getDatabasePath("lottery.db");
                            try (final InputStream input = new FileInputStream(dbFile);
                                 final OutputStream output = activity.getContentResolver().openOutputStream(outputUriForExport)) {
                                // A null output stream is turned into an exception so it reaches
                                // the same failure toast as an I/O error.
                                if (output != null) {
                                    final byte[] buffer = new byte[1024];
                                    int length;
                                    // read returns -1 at end of file, which ends the loop, and
                                    // each pass copies up to 1024 bytes.
                                    while ((length = input.read(buffer)) > 0) {
                                        output.write(buffer, 0, length);
                                    }
                                    input.close();
                                    output.close();
                                    Toast.makeText(activity, "Database exported successfully!", Toast.LENGTH_SHORT).show();
                                } else {
                                    throw new Exception("Failed to open output stream.");
                                }
                            }
                        } catch (final Exception e) {
                            Toast.makeText(activity, "Failed to export database.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                final androidx.activity.result.ActivityResult importResult = (androidx.activity.result.ActivityResult) object;

                if (importResult.mResultCode == Activity.RESULT_OK) {
                    final Intent data = importResult.mData;
                    if (data != null) {

                        final Uri importInputUri = data.getData();
                        try {
                            final File currentDbFile = activity.getDatabasePath("lottery.db");
                            // The helper's open database is released before its file is
                            // overwritten, and the closed helper is replaced once the copy ends.
                            activity.databaseHelper.close();
                            final InputStream dbInputStream = activity.getContentResolver().openInputStream(importInputUri);
                            if (dbInputStream != null) {
                                try (dbInputStream; final OutputStream outputStream = new FileOutputStream(currentDbFile)) {
                                    final byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = dbInputStream.read(buffer)) > 0) {
                                        outputStream.write(buffer, 0, length);
                                    }
                                    dbInputStream.close();
                                    outputStream.close();
                                }
                                // The new helper opens the replaced file on first use, and a file
                                // whose stored version is lower than 2 goes through onUpgrade,
                                // which drops and recreates every table.
                                activity.databaseHelper = new LotteryDbHelper(activity);
                                final String storedHash = activity.databaseHelper.readStoredHash();
                                final String computedHash = activity.computeHash();
                                // A missing stored hash counts as a failed check. Either way, both
                                // lists are reloaded from the imported data.
                                final boolean isValid = storedHash != null && storedHash.equals(computedHash);
                                Toast.makeText(activity, isValid ? "Database imported successfully and integrity validated!" : "Database imported but integrity validation failed!", Toast.LENGTH_SHORT).show();
                                activity.refreshParticipants();
                                activity.refreshWinners();
                            } else {
                                throw new Exception("Failed to open selected file.");
                            }
                        } catch (final Exception e) {
                            Toast.makeText(activity, "Failed to import database.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        }
    }

}
