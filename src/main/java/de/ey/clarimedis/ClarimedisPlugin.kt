/*
 * Declares the Clarimedis plugin's id and display name, and keeps one shared instance in the
 * companion object.
 */
package de.ey.clarimedis

import de.ey.opencontract.base.plugin.OCPlugin

class ClarimedisPlugin: OCPlugin {
    companion object {
        val instance = ClarimedisPlugin()
    }

    override val pluginId = "de.quadetia.pro.clarimedis"
    override val pluginName = "Clarimedis"

}
