package util;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens a digital card: the card's text is Base64 of AES data whose key is the SHA-256 of the
 * given key text; the plain text is "yyyyMMdd", a separator and the card's code.
 */
public class CipherHelper {

    public String decrypt(String data, String key) throws GeneralSecurityException, IOException {
        byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 of the digest's 32 bytes are used, so the key is AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, 0, 16, "AES"));
        byte[] encrypted;
        try {
            // Bad Base64 is rethrown as IOException, keeping input errors apart from the cipher's
            // GeneralSecurityException.
            encrypted = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
        // A wrong key usually fails here on the padding check.
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
