/*
 * Holds two strings and a timestamp, and hashes their plain concatenation with SHA-256 over the
 * UTF-8 bytes.
 */
package app.core.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureInput {
    public String first;
    public String second;
    public long timestamp;

    public SignatureInput(String first, String second, long timestamp) {
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
    }

    public byte[] digest2() throws NoSuchAlgorithmException {
        // No separator is used, so "ab", "c", 5 and "a", "bc", 5 both give "abc5"; a null field
        // becomes "null".
        String sig = String.format("%s%s%d", first, second, timestamp);

        if (sig == null) {
            return new byte[0];
        }

        return MessageDigest.getInstance("SHA-256").digest(sig.getBytes(Charset.forName("UTF-8")));
    }
}
