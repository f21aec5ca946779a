/*
 * Vault variant that, on first load, sets up a device-protected secret before handing over to
 * VaultBase loading. An isEmpty flag in the persisted preferences decides whether setup is needed.
 * When it is needed and nothing is stored yet, setup makes a random password and keeps its SHA-256
 * hex form. It then creates a paired keystore key and saves the GCM-encrypted result as JSON under
 * mk in the data preferences. Loading without setup works only once cipher is set.
 */
package de.ey.navidabase.splash.migration.identityvault;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSecurityStrongVault extends VaultBase {
    /**
     * ensureLoaded runs the setup branch only while this is null; a non-null value goes straight
     * to VaultBase loading.
     */
    public Cipher cipher;

    /**
     * Holds the hex SHA-256 digest made during setup, not the raw random password.
     */
    public String passwordHash;
    /**
     * True only when both the -encrypt_key and -decrypt_key aliases built from biometricKeyAlias
     * exist; keystore failures become VaultError.
     */
    public final boolean hasKeys () throws VaultError {
        String alias = this.biometricKeyAlias;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            boolean hasEncryptKey = keyStore.containsAlias(alias + "-encrypt_key");
            boolean hasDecryptKey = keyStore.containsAlias(alias + "-decrypt_key");

            return hasEncryptKey && hasDecryptKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw new VaultError(e.getLocalizedMessage());
        }
    }

    public final CryptoData loadCryptoData () throws VaultError {
        try {
            // Mode 0 is private; a missing mk entry yields null rather than an error.
            String cryptoDataJson = this.activity.getSharedPreferences(this.dataPrefsName, 0).getString("mk",null);
            if (cryptoDataJson == null) {
                return null;
            }

            return CryptoData.fromJson(cryptoDataJson);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new VaultError(e.getLocalizedMessage());
        }
    }

    @Override
    public final void ensureLoaded() throws VaultError {
        // Work happens only while entries is null; once it is set, every call returns at once.
        if (this.entries == null) {
            this.hasStoredData();

            if (this.cipher == null) {
                SharedPreferences prefs = this.activity.getSharedPreferences(this.persistedPrefsName, 0);
                boolean setupNeeded;
                // A stored isEmpty flag wins. Without it, an existing data entry means earlier
                // content, so false is recorded; with neither, true is recorded. Example: a fresh
                // install has neither key, so setupNeeded becomes true.
                if (prefs.contains( "isEmpty")) {
                    setupNeeded = prefs.getBoolean("isEmpty", true);
                } else if (prefs.contains( "data")) {
                    setupNeeded = false;
                    this.saveEmptyState(false);
                } else {
                    setupNeeded = true;
                    this.saveEmptyState(true);
                }

                if (setupNeeded) {
                    // Setup also needs hasStoredData to report nothing; if setup is not needed or
                    // data exists, control falls to the MissingBiometricsError below.
                    if (!this.hasStoredData()) {
                        long start = System.nanoTime();
                        String password = "";
                        // Random 15-character password from printable ASCII, kept as its SHA-256 hex digest
                        try {
                            SecureRandom secureRandom = new SecureRandom();
                            List<Character> chars = new ArrayList<>();
                            // Codes 33 to 126 give 94 characters; dropping the double quote,
                            // single quote and backtick leaves 91.
                            for (int i = 33; i < 127; i++) {
                                if (i == 34 || i == 39 || i == 96) {
                                    continue;
                                }
                                chars.add((char) i);
                            }
                            // Rotation only reorders the list, and indices are drawn uniformly, so
                            // each of the 91 characters stays equally likely.
                            Collections.rotate(chars, 5);
                            StringBuilder s = new StringBuilder();
                            for (int i = 0; i < 15; i++) {
                                s.append(chars.get(secureRandom.nextInt(chars.size())));
                            }
                            password = s.toString();

                            MessageDigest md = MessageDigest.getInstance("SHA-256");
                            md.update(password.getBytes());
                            byte[] digest = md.digest();
                            StringBuilder hexString = new StringBuilder();
                            for (byte b : digest) {
                                // Masking with 0xFF reads the byte as 0 to 255; a single digit
                                // gets a leading zero (0x0A gives 0a), so the 32-byte digest
                                // always becomes 64 hex characters.
                                String ht = Integer.toHexString(0xFF & b);
                                if (ht.length() == 1) {
                                    hexString.append('0');
                                }
                                hexString.append(ht);
                            }

                            password = hexString.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new VaultError(e.getLocalizedMessage());
                        }

                        this.passwordHash = password;
                        String alias = this.biometricKeyAlias;
                        String authMode = this.config.authMode;

                        String mk;
                        try {
                            // Both aliases receive the same AES key; the encrypt alias needs no
                            // user authentication, so setup can encrypt without a prompt.
                            PairedAESKeysHelper.createPairedKeys(alias, authMode);
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);

                            SecretKey encryptKey = (SecretKey) keyStore.getKey(alias + "-encrypt_key", null);
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // No IV is supplied; the keystore picks one at init, so it is read
                            // back and saved beside the ciphertext.
                            cipher.init(Cipher.ENCRYPT_MODE, encryptKey);

                            byte[] iv = cipher.getIV();
                            // The hex digest is treated as Base64 text: its 64 characters decode
                            // to 48 bytes, and those bytes are what gets encrypted.
                            byte[] encryptedData = cipher.doFinal(android.util.Base64.decode(password.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT));

                            JSONObject json = new JSONObject();
                            json.put("encryptedPassword", android.util.Base64.encodeToString(encryptedData, android.util.Base64.DEFAULT));
                            json.put("iv", android.util.Base64.encodeToString(iv, android.util.Base64.DEFAULT));

                            mk = json.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new VaultError(e.getLocalizedMessage());
                        }

                        SharedPreferences.Editor editor = this.activity.getSharedPreferences(this.dataPrefsName, 0).edit();
                        // apply() writes the mk JSON asynchronously; its encryptedPassword and iv
                        // fields are Base64 with DEFAULT line wrapping.
                        editor.putString("mk", mk);
                        editor.apply();

                        long end = System.nanoTime();
                        long diff = end - start;
                        // Dividing nanoseconds by 1,000,000 gives milliseconds, the unit the log
                        // line prints.
                        long seconds = diff / 1000000;

                        Log.i("IV","DeviceSecurityStrongVault setupEncryption() took: "+seconds+"ms");
                        // Setup is finished, so loading continues in VaultBase and the method
                        // returns before the throw below.
                        super.ensureLoaded();
                        return;
                    }
                }
                throw new MissingBiometricsError();
            }

            super.ensureLoaded();
        }
    }

    public DeviceSecurityStrongVault(IdentityVaultConfig config, FragmentActivity activity) {
        super(config, activity);
    }
}
