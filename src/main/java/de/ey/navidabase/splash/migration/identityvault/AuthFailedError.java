/*
 * VaultError with no message; PasswordBasedCrypto throws it when PBE decryption ends in a padding
 * error.
 */
package de.ey.navidabase.splash.migration.identityvault;

class AuthFailedError extends VaultError {
    public AuthFailedError () {
    }
}
