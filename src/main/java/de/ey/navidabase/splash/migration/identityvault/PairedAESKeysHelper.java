/*
 * Imports one freshly generated 256-bit AES key into the Android keystore under two aliases built
 * from alias. The encrypt-only entry works without authentication, while the decrypt-only entry
 * needs the kind of user authentication that authMode selects. Both are restricted to GCM without
 * padding, so data encrypted through the first is read back only through the second once the user
 * authenticates. Any failure becomes VaultError.
 */
package de.ey.navidabase.splash.migration.identityvault;

import android.os.Build;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class PairedAESKeysHelper {
    public static void createPairedKeys(String alias, String authMode) throws VaultError{
        try {
            // The key is made in software rather than inside the keystore, so the same material
            // can be imported twice.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            keyGenerator.init(256);
            SecretKey secretKey = keyGenerator.generateKey();

            // Wir legen den Encrypt key ohne besondere Authentifizierung an
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyProtection.Builder encryptBuilder = new KeyProtection.Builder(
                    KeyProperties.PURPOSE_ENCRYPT
            );
            encryptBuilder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
            KeyStore.SecretKeyEntry encryptEntry = new KeyStore.SecretKeyEntry(secretKey);
            // setEntry replaces any existing entry under this alias, so running again pairs both
            // aliases with a new key.
            keyStore.setEntry(alias + "-encrypt_key", encryptEntry, encryptBuilder.build());

            // Wir legen den Dekryptschlüssel mit Authentifizierung an
            KeyProtection.Builder decryptBuilder = new KeyProtection.Builder(
                    KeyProperties.PURPOSE_DECRYPT
            );
            decryptBuilder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A switch on a null authMode throws and ends as VaultError; an unlisted value
                // sets no authentication parameters.
                switch (authMode) {
                    case "SystemPasscode":
                        decryptBuilder.setUserAuthenticationParameters(
                                0, KeyProperties.AUTH_DEVICE_CREDENTIAL
                        );
                        break;
                    case "Biometrics":
                        decryptBuilder.setUserAuthenticationParameters(
                                0, KeyProperties.AUTH_BIOMETRIC_STRONG
                        );
                        break;
                    case "Both":
                        decryptBuilder.setUserAuthenticationParameters(
                                0, KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL
                        );
                        break;
                }
            } else {
                // Before Android 11, -1 demands authentication for each use of the decrypt key.
                decryptBuilder.setUserAuthenticationValidityDurationSeconds(-1);
            }

            // Enrolling a new biometric invalidates only the decrypt entry; the encrypt entry
            // keeps working.
            decryptBuilder.setInvalidatedByBiometricEnrollment(true);

            KeyStore.SecretKeyEntry decryptEntry = new KeyStore.SecretKeyEntry(secretKey);
            keyStore.setEntry(alias + "-decrypt_key", decryptEntry, decryptBuilder.build());
        } catch(Exception e) {
            e.printStackTrace();
            throw new VaultError(e.getLocalizedMessage());
        }
    }
}
