/*
 * Supplies the fixed text logged when a getAcquiredPermissions check starts; as a data object it
 * is one shared instance.
 */
package de.ey.opencontract.module.garlerex.core

private data object AcquiredPermissionsStartLog : () -> String {
    override fun invoke(): String {
        return "Starting getAcquiredPermissions check."
    }
}
