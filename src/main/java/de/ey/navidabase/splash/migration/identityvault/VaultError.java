/*
 * Error that loadVaultData throws; extends Throwable, so catching Exception misses it.
 */
package de.ey.navidabase.splash.migration.identityvault;

public class VaultError extends Throwable {

	public VaultError() {
		super();
	}

	public VaultError(String message) {
		super(message);
	}

}
