package base;

import java.util.List;

import com.valrolio.tokentombola.TokenSyvanex;

/** Posted to winnersList after a draw: scrolls so the new winners, appended at the end, show. */
public final class ViewPostAction implements Runnable {
    public final TokenSyvanex activity;
    public final int kind;
    public final List newWinners;

    public ViewPostAction(final TokenSyvanex activity, final int kind, final List newWinners) {
        this.activity = activity;
        this.kind = kind;
        this.newWinners = newWinners;
    }

    @Override
    public final void run() {
        this.activity.winnersList.setSelection(this.activity.winners.size() - this.newWinners.size());
    }
}
