package tgio.rncryptor;

import android.util.Base64;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RNCryptorNative (tgio's JNI build of RNCryptor, not served by a registry): the same
 * RNCryptor v3 format, done in pure Java by JNCryptor. encrypt returns the Base64 text of the
 * ciphertext as bytes, decrypt takes that text back; a wrong password or bad data gives "".
 */
public class RNCryptorNative {

    private final AES256JNCryptor cryptor = new AES256JNCryptor();

    public byte[] encrypt(String raw, String password) {
        try {
            byte[] cipher = cryptor.encryptData(raw.getBytes(StandardCharsets.UTF_8), password.toCharArray());
            return Base64.encode(cipher, Base64.NO_WRAP);
        } catch (CryptorException e) {
            return new byte[0];
        }
    }

    public String decrypt(String encrypted, String password) {
        try {
            byte[] plain = cryptor.decryptData(Base64.decode(encrypted, Base64.DEFAULT), password.toCharArray());
            return new String(plain, StandardCharsets.UTF_8);
        } catch (CryptorException | IllegalArgumentException e) {
            return "";
        }
    }
}
