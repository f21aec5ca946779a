/*
 * VaultError carrying a message; CryptoData.decrypt throws it on an InvalidKeyException.
 */
package de.ey.navidabase.splash.migration.identityvault;

class UnexpectedKeystoreError extends VaultError {
    public UnexpectedKeystoreError (String str) {
        super(str);
    }
}
