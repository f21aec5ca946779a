/*
 * Implements OCPlugin with a fixed display name and id, and exposes a shared instance to Java
 * callers as a static field through @JvmField.
 */
package de.quadetia.pro.motivation

import de.ey.opencontract.base.plugin.OCPlugin

class MotivationPlugin : OCPlugin {
    override val pluginName: String
        get() = "Motivation"

    override val pluginId: String
        get() = "de.quadetia.pro.motivation"

    companion object {
        @JvmField
        val instance = MotivationPlugin()
    }
}
