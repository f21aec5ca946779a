/*
 * Empty class with no members besides the default no-argument constructor.
 */
package de.ey.navidabase.splash.migration.identityvault;

public class VaultType
{
}
