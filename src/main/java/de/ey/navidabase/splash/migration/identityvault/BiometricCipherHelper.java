/*
 * Returns the AES key stored under an alias in the Android keystore. On first use it creates the
 * key as a GCM key that needs user authentication for every use, with the allowed kinds of
 * authentication picked from authMode on Android 11 and later. Any failure along the way comes
 * back as a VaultError.
 */
package de.ey.navidabase.splash.migration.identityvault;

import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.fragment.app.FragmentActivity;

import de.ey.commons.utils.StrongBoxSupport;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class BiometricCipherHelper {
    public static SecretKey getOrCreateBiometricKey(FragmentActivity activity, String alias, String authMode) throws VaultError {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // AndroidKeyStore entries take no password, hence null; a non-secret entry under alias
            // fails the cast and ends as VaultError.
            SecretKey existingKey = (SecretKey) keyStore.getKey(alias, null);

            // An existing key is returned unchanged, so authMode only matters when the key is
            // first created.
            if (existingKey != null) {
                return existingKey;
            } else {

                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

                KeyGenParameterSpec.Builder keySpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // SystemPasscode allows device credential only, Biometrics allows strong
                    // biometrics only, and Both allows either; any other string sets no
                    // parameters, and a null authMode throws and ends as VaultError.
                    if (authMode.equals("SystemPasscode")) {
                        keySpec.setUserAuthenticationParameters(0, KeyProperties.AUTH_DEVICE_CREDENTIAL);
                    } else if (authMode.equals("Biometrics")) {
                        keySpec.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
                    } else if (authMode.equals("Both")) {
                        keySpec.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL);
                    }
                } else {
                    // Before Android 11, a validity of -1 makes the key demand authentication on
                    // each use.
                    keySpec.setUserAuthenticationValidityDurationSeconds(-1);
                }

                // Enrolling a new biometric invalidates the key, so it must be created again
                // before it can be used.
                keySpec.setInvalidatedByBiometricEnrollment(true);
                // This probe creates and deletes its own test key; StrongBox is requested only on
                // Android 9+ with secure hardware and the StrongBox feature present.
                boolean hasKeystore = Device.getInstance().hasHardwareKeystore(activity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (hasKeystore) {
                        boolean useStrongBox = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                        StrongBoxSupport.setIsStrongBoxBacked(keySpec, useStrongBox);
                    }
                }

                keyGenerator.init(keySpec.build());
                return keyGenerator.generateKey();
            }

        } catch (Exception e) {
            // Every checked or runtime failure is wrapped again, keeping only the localized
            // message.
            throw new VaultError(e.getLocalizedMessage());
        }
    }
}
