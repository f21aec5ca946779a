/*
 * Singleton that reports whether the Android keystore keeps AES keys inside secure hardware. It
 * finds out by generating a throwaway key under a fixed alias, reading its KeyInfo and deleting it
 * again. Key helpers call it before asking for StrongBox backing.
 */
package de.ey.navidabase.splash.migration.identityvault;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import de.ey.commons.utils.StrongBoxSupport;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public class Device {
    private Device () {};
    private static Device instance;

    /**
     * Creates the single instance on the first call and returns the same object afterwards.
     */
    public static Device getInstance () {
        if (instance == null) {
            instance = new Device();
        }

        return instance;
    }

    public boolean hasHardwareKeystore(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);

                final String alias = "iv_test_key";

                SecretKey existingKey = (SecretKey) keyStore.getKey(alias, null);

                // A test key left over from an earlier call is removed before a new one is
                // generated.
                if (existingKey != null) {
                    keyStore.deleteEntry(alias);
                }

                KeyGenerator keygen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

                KeyGenParameterSpec.Builder keySpec = new KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(false)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                // Unlike the callers, this method requests StrongBox whenever the feature exists,
                // with no prior hardware check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean useStrongBox = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
                    StrongBoxSupport.setIsStrongBoxBacked(keySpec, useStrongBox);
                }

                keygen.init(keySpec.build());
                SecretKey key = keygen.generateKey();

                // A keystore SecretKeyFactory is needed to turn the key into KeyInfo, which
                // reports isInsideSecureHardware.
                SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
                KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
                boolean isHardwareKeystore = keyInfo.isInsideSecureHardware();

                keyStore.deleteEntry(alias);

                return isHardwareKeystore;
            }


            // Below Android 6 the keystore cannot generate AES keys, so the answer is false.
            return false;
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
            // Any failure counts as no hardware keystore instead of propagating; the message only
            // goes to standard output.
            return false;
        }
    }
}
