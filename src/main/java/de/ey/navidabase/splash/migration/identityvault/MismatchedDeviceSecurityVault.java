/*
 * VaultError subtype relying on the default constructor, so VaultError must offer a no-argument
 * constructor.
 */
package de.ey.navidabase.splash.migration.identityvault;

class MismatchedDeviceSecurityVault extends VaultError {
}
