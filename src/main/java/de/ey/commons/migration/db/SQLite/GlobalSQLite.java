/*
 * Empty class with no members. Database creates one while it is constructed.
 */
package de.ey.commons.migration.db.SQLite;

public class GlobalSQLite {
}
