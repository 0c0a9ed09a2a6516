/*
 * Clears all winners when the reset dialog is confirmed, and keeps the participants. It empties
 * the winners table and the in-memory list, starts a new chain and saves it, and writes the
 * activity's hash as the stored hash. It then refreshes the lists, the counts and the winners
 * text.
 */
package app.syvanex;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.valrolio.tokentombola.TokenSyvanex;

public final class ResetClickListener implements DialogInterface.OnClickListener {

    public final TokenSyvanex activity;

    public ResetClickListener(final TokenSyvanex activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final LotteryDbHelper databaseHelper = this.activity.databaseHelper;
        final SQLiteDatabase database = databaseHelper.getWritableDatabase();
        database.delete("winners", null, null);
        database.close();
        // The table is emptied first so the recomputed hash no longer covers the removed winners.
        // The activity's hash stored below is written last, so it is the value kept.
        databaseHelper.refreshHash();
        this.activity.winners.clear();
        this.activity.blockchain = new chain.BlockchainStore(25);
        this.activity.saveBlockchain();
        final String hash = this.activity.computeHash();
        this.activity.databaseHelper.storeHash(hash);
        this.activity.refreshWinners();
        this.activity.newWinnersText.setText("...");
        final NameListAdapter participantsAdapter = this.activity.participantsAdapter;
        participantsAdapter.winners = this.activity.winners;
        participantsAdapter.notifyDataSetChanged();
        this.activity.updateCounts();
        Toast.makeText(this.activity, "Reset successful!", Toast.LENGTH_SHORT).show();
    }
}
