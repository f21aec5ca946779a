/*
 * Holds a single enabled flag, which the constructor always sets to true.
 */
package de.ey.commons.migration.db.SQLite;

public class SqliteConfig {
    public final boolean enabled;

    public SqliteConfig() {
        this.enabled = true;
    }
}
