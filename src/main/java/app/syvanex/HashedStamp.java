package app.syvanex;

import java.security.MessageDigest;
import java.util.Date;

// A chained record whose hash covers its index, data, creation time and the previous hash
public final class HashedStamp {

    public final int seq;
    public long timestamp;
    public String hash;
    public final String suffix;
    public final String prefix;

    public HashedStamp(int index, String data, String previousHash) {

        this.seq = index;
        this.timestamp = new Date().getTime();
        this.suffix = previousHash;
        this.prefix = data;
        this.hash = this.computeHash();

    }

    public final String computeHash() {
        String inputText = seq + prefix + Long.toString(timestamp) + suffix;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(inputText.getBytes("UTF-8"));
            final StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                final String hex = Integer.toHexString(0xff & hash[i]);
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
