/*
 * Empty public class: it declares no fields, constructors or methods.
 */
package de.ey.navidabase.splash.migration.identityvault;

public class StateStore {
}
