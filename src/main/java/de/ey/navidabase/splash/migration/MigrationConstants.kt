/*
 * An empty object, private to this file, with no members.
 */
package de.ey.navidabase.splash.migration

private object MigrationConstants
