/*
 * Empty class with no fields and no methods.
 */
package de.ey.commons.migration.db.SQLite;

public class UtilsFile {
}
