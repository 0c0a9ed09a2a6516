/*
 * Owns the lottery.db schema and keeps an integrity hash of its contents in the metadata table
 * under the key database_hash. Adding a participant inserts a row only when that exact name is
 * absent, then recomputes the hash over all participants, winners and the other metadata. Most
 * methods open and close their own database handle, so each call stands alone.
 */
package app.syvanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.HashUtil;

public final class LotteryDbHelper extends SQLiteOpenHelper {

    public LotteryDbHelper(final Context context) {
        // The schema is at version 2, and opening a file with a lower version runs onUpgrade.
        super(context, "lottery.db", null, 2);
    }

    @Override
    public final void onCreate(final SQLiteDatabase database) {
        database.execSQL("CREATE TABLE participants (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        database.execSQL("CREATE TABLE winners (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        database.execSQL("CREATE TABLE metadata (`key` TEXT PRIMARY KEY, value TEXT)");
        database.execSQL("CREATE TABLE blockchain (block_index INTEGER PRIMARY KEY, timestamp INTEGER, data TEXT, previous_hash TEXT, hash TEXT)");
        // Seeds the same hash that refreshHash produces when every table is empty, since
        // refreshHash then hashes an empty string.
        final String emptyHash = HashUtil.hash("");
        final ContentValues values = new ContentValues();
        values.put("`key`", "database_hash");
        values.put("value", emptyHash);
        database.insert("metadata", null, values);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS participants");
        database.execSQL("DROP TABLE IF EXISTS winners");
        database.execSQL("DROP TABLE IF EXISTS metadata");
        database.execSQL("DROP TABLE IF EXISTS blockchain");
        onCreate(database);
    }


    public final void storeHash(final String hash) {
        final SQLiteDatabase database = getWritableDatabase();
        final ContentValues values = new ContentValues();
        values.put("`key`", "database_hash");
        values.put("value", hash);
        // key is the primary key, so CONFLICT_REPLACE overwrites the single database_hash row
        // rather than adding another.
        database.insertWithOnConflict("metadata", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.close();
    }

    // Recomputes the integrity hash over participants, winners and all metadata except the stored hash itself
    public final void refreshHash() {
        final SQLiteDatabase database = getReadableDatabase();
        final StringBuilder sb = new StringBuilder();
        final Cursor participantsCursor = database.rawQuery("SELECT name FROM participants ORDER BY id ASC", null);
        while (participantsCursor.moveToNext()) {
            // Names are trimmed and lowercased, so "Ann " and "ann" contribute the same text. Rows
            // are read in id order, so the hash depends on insertion order.
            sb.append(participantsCursor.getString(0).trim().toLowerCase());
        }
        participantsCursor.close();
        final Cursor winnersCursor = database.rawQuery("SELECT name FROM winners ORDER BY id ASC", null);
        while (winnersCursor.moveToNext()) {
            sb.append(winnersCursor.getString(0).trim().toLowerCase());
        }
        winnersCursor.close();
        // The database_hash row is left out so the hash does not cover itself.
        final Cursor metadataCursor = database.rawQuery("SELECT `key`, value FROM metadata WHERE `key` != 'database_hash' ORDER BY `key` ASC", null);
        while (metadataCursor.moveToNext()) {
            sb.append(metadataCursor.getString(0).trim().toLowerCase());
            sb.append(metadataCursor.getString(1).trim().toLowerCase());
        }
        metadataCursor.close();
        storeHash(HashUtil.hash(sb.toString()));
    }

    public final String readStoredHash() {
        final SQLiteDatabase database = getReadableDatabase();
        final Cursor cursor = database.rawQuery("SELECT value FROM metadata WHERE `key` = 'database_hash'", null);
        String hash = null;
        // Returns null when no database_hash row exists.
        if (cursor.moveToFirst()) {
            hash = cursor.getString(0);
        }
        cursor.close();
        database.close();
        return hash;
    }

    public final boolean isParticipant(final String name) {
        final SQLiteDatabase database = getReadableDatabase();
        // This is an exact match under SQLite's default comparison, so "Ann" and "ann" are
        // different participants.
        final Cursor cursor = database.rawQuery("SELECT 1 FROM participants WHERE name = ?", new String[]{name});
        final boolean exists = cursor.moveToFirst();
        cursor.close();
        database.close();
        return exists;
    }

    public final void addParticipant(final String name) {
        if (!isParticipant(name)) {
            final SQLiteDatabase database = getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("name", name);
            database.insert("participants", null, values);
            database.close();
            // Runs only when a row was inserted, so a duplicate name changes neither the table nor
            // the hash.
            refreshHash();
        }
    }
}
