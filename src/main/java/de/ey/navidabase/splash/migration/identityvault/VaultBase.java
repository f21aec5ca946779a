package de.ey.navidabase.splash.migration.identityvault;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Base for vaults that keep decrypted string entries and derive their shared preferences file
 * names and biometric key alias from the configuration.
 */
public abstract class VaultBase {
    
    public final IdentityVaultConfig config;
    public final FragmentActivity activity;
    public final String dataPrefsName;
    public final String persistedPrefsName;
    public final String biometricKeyAlias;
    
    /**
     * Null means not loaded yet. loadVaultData creates the map once, and later loads are skipped.
     */
    public HashMap<String, String> entries;
    
    /**
     * Creates a vault and derives its shared preferences names from the configuration.
     *
     * @param config   vault configuration
     * @param activity activity used to access shared preferences
     */
    public VaultBase(IdentityVaultConfig config, FragmentActivity activity) {
        this.config = config;
        this.activity = activity;
    
        final String prefsName = config.prefsName;
    
    	HashMap<String, String> identifiers = new HashMap<>();
    
        // persistedValuesSharedPrefsName
        identifiers.put("persistedValuesSharedPrefsName", "iv:" + prefsName);
    
        // Determine if the plain prefs file already holds the "data" key
    	final SharedPreferences legacyPrefs = activity.getSharedPreferences("iv:" + prefsName, Context.MODE_PRIVATE);
        // A "data" key already in the plain "iv:<prefsName>" file selects the legacy names for
        // both the data file and the biometric key.
        final boolean isV1Legacy = legacyPrefs.contains("data");
    
        // Compute dataSharedPrefsName
        if (isV1Legacy) {
            identifiers.put("dataSharedPrefsName", "iv:" + prefsName);
        } else {
            // For example, prefsName "app", keyAlias "k" and authMode "B" give "iv:app-k[B]";
            // authMode goes in through its string form.
            identifiers.put(
                    "dataSharedPrefsName",
                    String.format("iv:%s-%s[%s]", prefsName, config.keyAlias, config.authMode)
            );
        }
    
        // Compute biometricCypherKey
        if (isV1Legacy) {
            // Same naming rule as the data file, but without the "iv:" prefix: "app" for legacy,
            // otherwise "app-k[B]".
            identifiers.put("biometricCypherKey", prefsName);
        } else {
            identifiers.put(
                    "biometricCypherKey",
                    String.format("%s-%s[%s]", prefsName, config.keyAlias, config.authMode)
            );
        }
    
        // Assign final fields
        this.dataPrefsName = identifiers.get("dataSharedPrefsName");
        // This is always "iv:<prefsName>", so for legacy vaults the persisted values share one
        // file with the encrypted data.
        this.persistedPrefsName = identifiers.get("persistedValuesSharedPrefsName");
        this.biometricKeyAlias = identifiers.get("biometricCypherKey");
    }
    
    /**
     * Checks whether the vault holds data
     *
     * @return true if data is loaded or stored in the data prefs
     */
    @Deprecated
    public final boolean hasStoredData() {
        // Once entries exists this returns true, even when the loaded map is empty.
        if (entries == null) {
            // Check if some encrypted data has been stored
        	SharedPreferences prefs = activity.getSharedPreferences(dataPrefsName, Context.MODE_PRIVATE);
            return prefs.contains("data");
        }
        // Indicate that some data exists
        return true;
    }

    /**
     * Reads vault data and tries to decrypt
     */
    public final void loadVaultData() throws VaultError {
        // Retrieve prefs name based on configuration
        final String name = dataPrefsName;
        final Context context = activity;
        
        // Any exception, including the decryption check below, reaches the caller as a VaultError
        // that carries only the message.
        try {
            // Didn't load data yet?
            if (entries == null) {
                // Then we didn't create any HashMap either
                entries = new HashMap<>();
                
                // Pull data from shared preferences
                SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                String payload = preferences.getString("data", null);
                
                // Got some payload?
                if (payload != null) {
                	String password;
                	// Only DeviceSecurityStrongVault supplies a password; every other vault
                	// decrypts with null.
                	if( this instanceof DeviceSecurityStrongVault )
                	{
                		password = ((DeviceSecurityStrongVault)this).hashedPassword;
                	}
                	else
                	{
                		password = null;
                	}
                    // Decrypt data to JSONObject
                    String decrypted = CryptoData.decrypt(name, payload, password, context.getApplicationContext());
                    JSONObject dataToLoad = new JSONObject(decrypted);

                    // A result holding only data, iv and salt is treated as failed decryption
                    if ((dataToLoad.length() == 3)
                            && dataToLoad.has("data")
                            && dataToLoad.has("iv")
                            && dataToLoad.has("salt"))
                    {
                        // Caught below and rethrown as VaultError.
                        throw new IllegalStateException("Decryption not successful");
                    }

                    // Restore decrypted values
                    Iterator<String> keys = dataToLoad.keys();
                    
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = dataToLoad.getString(key);

                        entries.put(key, value);
                    }

                    // Check if we got some data or not (and put that information into prefs)
                    HashMap<String, String> e = entries;

                    if (e != null) {
                        String[] keysList = e.keySet().toArray(new String[0]);
                        // Stores true when the decrypted object had no keys.
                        saveEmptyState(keysList.length <= 0);
                    }
                }

                // Reset the number of unlock attempts
                SharedPreferences savingPrefs = context.getSharedPreferences(persistedPrefsName, Context.MODE_PRIVATE);
                // Runs on every first load, even when no payload was stored.
                SharedPreferences.Editor edit = savingPrefs.edit();
                
                // Put values into shared preferences
                edit.putInt("unlockAttempts", 0);
                // apply writes asynchronously, so the reset may not be on disk when this method
                // returns.
                edit.apply();
            }
        } catch (Exception ex) {
        	entries = null;
        	throw new VaultError(ex.getLocalizedMessage());
        }
    }
    
    /**
     * Informs framework (by storing boolean value) about the empty state of the stored data
     *
     * @param isEmpty True if list of values is empty
     */
    public final void saveEmptyState(boolean isEmpty) {
        final String persisted = persistedPrefsName;
        final FragmentActivity context = activity;
        
        SharedPreferences persistedPrefs = context.getSharedPreferences(persisted, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = persistedPrefs.edit();
        
        edit.putBoolean("isEmpty", isEmpty);
        edit.apply();
    }
    
    /**
     * Does nothing once entries is set; otherwise it loads and decrypts the stored data.
     */
    public void ensureLoaded() throws VaultError {
        if (entries == null) {
        	hasStoredData();
        	loadVaultData();
        }
    }

}
