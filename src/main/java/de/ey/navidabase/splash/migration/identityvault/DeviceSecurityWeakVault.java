/*
 * Vault variant that loads through VaultBase only when biometricsEnabled is true and throws
 * MissingBiometricsError otherwise.
 */
package de.ey.navidabase.splash.migration.identityvault;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

@RequiresApi
public class DeviceSecurityWeakVault extends VaultBase {
    /**
     * Must be true when ensureLoaded runs, or each load attempt throws MissingBiometricsError.
     */
    public boolean biometricsEnabled;

    @Override
    public final void ensureLoaded() throws VaultError {
        if (this.entries == null) {
            this.hasStoredData();

            if (!this.biometricsEnabled) {
                throw new MissingBiometricsError();
            }

            super.ensureLoaded();
        }
    }

    public DeviceSecurityWeakVault(IdentityVaultConfig config, FragmentActivity activity) {
        super(config, activity);
    }
}
