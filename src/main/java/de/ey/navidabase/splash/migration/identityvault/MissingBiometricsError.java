/*
 * VaultError without a message; both device-security vaults throw it when ensureLoaded cannot
 * proceed.
 */
package de.ey.navidabase.splash.migration.identityvault;

class MissingBiometricsError extends VaultError {
    public MissingBiometricsError () {
    }
}
