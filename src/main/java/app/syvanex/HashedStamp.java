/*
 * Builds one link of a hash chain: each record holds the previous record's hash and its own
 * SHA-256 digest, taken once at construction.
 */
package app.syvanex;

import java.security.MessageDigest;
import java.util.Date;

// A chained record whose hash covers its index, the previous hash, its creation time and data
public final class HashedStamp {

    public final int index;
    /**
     * timestamp is not final, and changing it leaves hash stale until computeHash is run and its
     * result assigned again.
     */
    public long timestamp;
    public String hash;
    public final String data;
    public final String previousHash;

    public HashedStamp(int index, String previousHash, String data) {

        this.index = index;
        this.timestamp = new Date().getTime();
        this.data = data;
        this.previousHash = previousHash;
        this.hash = this.computeHash();

    }

    public final String computeHash() {
        // The parts are joined with no separators, so index 3, previous hash "ab", timestamp 1000
        // and data "x" give "3ab1000x".
        String inputText = index + previousHash + Long.toString(timestamp) + data;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(inputText.getBytes("UTF-8"));
            final StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                final String hex = Integer.toHexString(0xff & hash[i]);
                // toHexString drops leading zeros, so byte 0x0a becomes "a" and is padded to "0a".
                // The 32 digest bytes give 64 characters.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (final Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
