/*
 * Removes a password-based encryption layer. A key is derived from the password and salt, AES/CBC
 * with the given IV then decrypts the bytes, and decryptWithPassword turns the result into UTF-8
 * text.
 */
package de.ey.navidabase.splash.migration.identityvault;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

@RequiresApi
class PasswordBasedCrypto {
    public PasswordBasedCrypto() {
    }

    public static String decryptWithPassword(String passwordStr, CryptoData data) throws VaultError {
        try {
            byte[] decryptedBytes = decryptPbe(passwordStr, data.data, data.salt, data.iv);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch(BadPaddingException e) {
            throw new AuthFailedError();
        } catch(Exception e) {
            throw new VaultError(e.getLocalizedMessage());
        }
    }

    public static byte[] decryptPbe(String passwordStr, byte[] encrypted, byte[] salt, byte[] iv) throws InvalidKeySpecException,
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // Key derivation uses 1000 iterations; the salt and count must equal those used when
        // encrypting.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordStr.toCharArray(), salt, 1000);
        SecretKey key = SecretKeyFactory.getInstance("PBEwithSHA256and128BITAES-CBC-BC").generateSecret(pbeKeySpec);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // The cipher runs with the derived key and the stored IV; bytes that don't end in valid
        // padding make doFinal throw BadPaddingException.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        return cipher.doFinal(encrypted);
    }
}
