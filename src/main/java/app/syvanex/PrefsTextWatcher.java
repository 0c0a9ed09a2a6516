/*
 * Records the winner count as it is typed: every change is copied into the activity's
 * savedWinnerCount, and also written to the strnumb_key preference while backgroundEnabled is
 * false. ButtonTouchListener kind 17 reads savedWinnerCount when it switches that flag off.
 */
package app.syvanex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import com.valrolio.tokentombola.TokenSyvanex;

public final class PrefsTextWatcher implements TextWatcher {
    public final TokenSyvanex activity;

    public PrefsTextWatcher(TokenSyvanex tokenSyvanex) {
        this.activity = tokenSyvanex;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String value = charSequence.toString();
        this.activity.savedWinnerCount = value;
        // While the flag is true, the preference keeps the empty string that kind 17 stored when
        // switching it on.
        if (!this.activity.backgroundEnabled) {
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
            edit.putString("strnumb_key", value);
            edit.apply();
        }
    }
}
