/*
 * Identifies this plugin to the plugin framework and exposes one shared instance, whose pluginName
 * keys config lookups.
 */
package de.quadetia.pro.vorsorgekompass

import de.ey.opencontract.base.plugin.OCPlugin

class VorsorgekompassPlugin : OCPlugin {
    override val pluginId: String = "Vorsorgekompass"
    override val pluginName: String = "de.quadetia.pro.vorsorgekompass"

    companion object {
        val instance = VorsorgekompassPlugin()
    }
}
