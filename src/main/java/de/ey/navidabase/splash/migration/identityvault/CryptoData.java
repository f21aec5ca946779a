/*
 * Holds one encrypted blob with its IV and salt, and converts it to and from a JSON string of
 * three Base64 fields. decrypt parses such a string and removes an AES/CBC layer using a keystore
 * key that getOrCreateKey creates on demand. When a password is given, it parses the result again
 * and removes a password-based layer through PasswordBasedCrypto.
 */
package de.ey.navidabase.splash.migration.identityvault;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import de.ey.commons.utils.StrongBoxSupport;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi
public class CryptoData {
    /**
     * Ciphertext bytes; their decrypted form is UTF-8 text.
     */
    public byte[] data;
    public byte[] iv;
    /**
     * Salt for the password-based key derivation in PasswordBasedCrypto.
     */
    public byte[] salt;

    public static CryptoData fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        CryptoData data = new CryptoData();
        // Flag 0 is Base64.DEFAULT; getString throws JSONException for a missing key, so data, iv
        // and salt are all required.
        data.data = Base64.decode(json.getString("data").getBytes(StandardCharsets.UTF_8), 0);
        data.iv = Base64.decode(json.getString("iv").getBytes(StandardCharsets.UTF_8), 0);
        data.salt = Base64.decode(json.getString("salt").getBytes(StandardCharsets.UTF_8), 0);

        return data;
    }

    public static String decrypt(String alias, String value, String password, Context context) throws VaultError, JSONException {
        try {
            CryptoData data = CryptoData.fromJson(value);
            final SecretKey keyObj = getOrCreateKey(context, alias);
            // Mode and padding match the CBC and PKCS7 restrictions that getOrCreateKey puts on
            // the keystore key.
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            final IvParameterSpec keySpec = new IvParameterSpec(data.iv);
            cipher.init(Cipher.DECRYPT_MODE, keyObj, keySpec);
            byte[] plaintext = cipher.doFinal(data.data);
            String pwBasedData = new String(plaintext, StandardCharsets.UTF_8);
            // A null password returns the outer plaintext as is; otherwise that plaintext must
            // itself be CryptoData JSON, and the inner layer's salt and IV drive the password
            // decryption.
            if (password != null) {
                CryptoData d = CryptoData.fromJson(pwBasedData);
                pwBasedData = PasswordBasedCrypto.decryptWithPassword(password, d);
            }
            return pwBasedData;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            throw new UnexpectedKeystoreError(e.getLocalizedMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            throw new VaultError(e.getLocalizedMessage());
        }
    }

    /**
     * Returns the AES key under alias, or generates one restricted to CBC with PKCS7 padding and
     * no user authentication, so decrypt can use it without a prompt.
     */
    public static SecretKey getOrCreateKey(Context context, String alias) throws VaultError {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey existingKey = (SecretKey) keyStore.getKey(alias, null);

            if (existingKey != null) {
                return existingKey;
            } else {
                KeyGenerator keygen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

                KeyGenParameterSpec.Builder keySpec = new KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(false)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                // StrongBox backing is requested only on Android 9+ when the device check finds
                // secure hardware and the StrongBox feature is present.
                boolean hasKeystore = Device.getInstance().hasHardwareKeystore(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (hasKeystore) {
                        boolean id = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                        StrongBoxSupport.setIsStrongBoxBacked(keySpec, id);
                    }
                }

                keygen.init(keySpec.build());
                return keygen.generateKey();
            }
        } catch (Exception e) {
            throw new VaultError(e.getLocalizedMessage());
        }
    }

    /**
     * Reverse of fromJson: each field becomes Base64 with flag 0, so the output parses back into
     * the same bytes.
     */
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("data", Base64.encodeToString(this.data, 0));
        json.put("iv", Base64.encodeToString(this.iv, 0));
        json.put("salt", Base64.encodeToString(this.salt, 0));

        return json.toString();
    }
}
