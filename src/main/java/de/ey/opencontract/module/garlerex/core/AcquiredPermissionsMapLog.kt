/*
 * Formats the acquired permission map through the Map's toString, so a map of a to true and b to
 * false prints as {a=true, b=false}.
 */
package de.ey.opencontract.module.garlerex.core

private class AcquiredPermissionsMapLog(
    private val permissions: Map<String, Boolean>
) : () -> String {
    override fun invoke(): String {
        return "Health Connect acquired permissions: $permissions"
    }
}
