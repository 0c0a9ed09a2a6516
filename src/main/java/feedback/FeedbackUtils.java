package feedback;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;

public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    // The platform's click sound and a short vibration on the pressed view
    public static void playFeedback(final Context context, final View view) {
        view.playSoundEffect(SoundEffectConstants.CLICK);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
