// Stand-in for the consent SDK (not rebuilt): a form's client, which knows the activity that the
// form is shown over.
package adclient;

import android.app.Activity;

public final class FormClient {
    public Activity activity;
}
