/*
 * Reacts to consent information results for TokenSyvanex: a successful update calls
 * showHtmlDialog, and a loaded form is displayed only when the stored consent status is 2. Showing
 * the form registers lifecycle callbacks, links the form's client to the activity, puts its web
 * view in a full-screen dialog and installs a ConsentHelper as the dismissed listener. If the form
 * was already shown or the dialog has no window, an error is built and
 * ConsentHelper.onConsentChecked is called directly instead.
 */
package app.syvanex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.tokentombola.TokenSyvanex;

import consent.ConsentActivityCallbacks;
import consent.ConsentForm;
import consent.ConsentFormError;
import consentinfo.ConsentInfoCallback;

public final class ConsentLoadListener implements ConsentInfoCallback {
    public final TokenSyvanex activity;

    public ConsentLoadListener(TokenSyvanex tokenSyvanex) {
        this.activity = tokenSyvanex;
    }

    // The consent information is up to date: build the form
    @Override
    public final void onConsentInfoUpdateSuccess() {
        this.activity.showHtmlDialog();
    }

    @Override
    public final void onConsentFormLoaded(ConsentForm consentForm) {
        // For any other status, including the default 0 when none is stored, nothing is shown and
        // nothing else happens.
        if (activity.consentManager.storage.preferences.getInt("consent_status", 0) == 2) {
            ConsentHelper consentHelper = new ConsentHelper(this);
            // Off the main thread this throws before any form state changes.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentFormError formError;
            // the form may only be shown once
            if (!consentForm.shown.compareAndSet(false, true)) {
                formError = new ConsentFormError("ConsentForm#show can only be invoked once.", 3);
            } else {
                ConsentActivityCallbacks callbacks = new ConsentActivityCallbacks(consentForm, activity);
                consentForm.application.registerActivityLifecycleCallbacks(callbacks);
                consentForm.activityCallbacks.set(callbacks);
                consentForm.client.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.webView);
                // The dialog cannot be cancelled, so the back key does not dismiss it. It fills
                // the screen with a transparent background.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dismissed listener is installed before show, so it is in place once the
                    // dialog is visible.
                    consentForm.dismissedListener.set(consentHelper);
                    dialog.show();
                    consentForm.dialog = dialog;
                    // The presented event reaches the web view only after the dialog is showing
                    // and stored on the form.
                    consentForm.webView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                formError = new ConsentFormError("Activity with null windows is passed in.", 3);
            }
            // On either failure no dialog is shown; the helper continues the flow at once.
            formError.build();
            consentHelper.onConsentChecked();
        }
    }
}
