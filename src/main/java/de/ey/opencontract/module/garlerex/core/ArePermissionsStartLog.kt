/*
 * Supplies the fixed text logged when an arePermissionsAcquired check starts; as a data object it
 * is one shared instance.
 */
package de.ey.opencontract.module.garlerex.core

private data object ArePermissionsStartLog : () -> String {
    override fun invoke(): String {
        return "Starting arePermissionsAcquired check."
    }
}
