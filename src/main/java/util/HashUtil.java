/*
 * Static helpers: a SHA-256 hex digest of text, a check that the caller is on the main looper's
 * thread, and a null check. Each helper reports a failure by throwing, never by a return value.
 */
package util;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

    private HashUtil() {
    }

    // SHA-256 of the text's UTF-8 bytes as lowercase hex, the same form HashedStamp gives
    public static String hash(final String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (final byte b : digest) {
                // %02x pads each byte to two lowercase hex digits, and a negative byte prints as
                // its unsigned value, so a 32-byte digest always becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (final NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new RuntimeException(e);
        }
    }

    public static void checkMainThread() {
        // A thread with no looper gets null here, so it fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main UI thread.");
        }
    }

    public static void checkNotNull(final Object object) {
        if (object == null) {
            throw new NullPointerException("null reference");
        }
    }
}
