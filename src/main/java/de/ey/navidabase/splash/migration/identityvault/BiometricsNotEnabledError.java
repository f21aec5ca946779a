/*
 * VaultError subtype built through VaultError's no-argument constructor, carrying no message.
 */
package de.ey.navidabase.splash.migration.identityvault;

class BiometricsNotEnabledError extends VaultError {
    public BiometricsNotEnabledError () {
    }
}
