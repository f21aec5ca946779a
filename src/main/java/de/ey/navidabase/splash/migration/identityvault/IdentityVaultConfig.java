/*
 * Mutable holder of key alias, authentication mode and preferences name; DeviceSecurityStrongVault
 * reads authMode during setup.
 */
package de.ey.navidabase.splash.migration.identityvault;

public class IdentityVaultConfig {
    public String keyAlias;
    public String authMode;
    public String prefsName;
}
