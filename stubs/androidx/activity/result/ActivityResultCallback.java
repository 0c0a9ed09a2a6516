// Stand-in for AndroidX's ActivityResultCallback (served only as an AAR).
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
