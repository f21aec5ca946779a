/*
 * Registers the selection module as an OCPlugin and exposes one shared instance.
 */
package de.ey.aokselection

import de.ey.opencontract.base.plugin.OCPlugin

class AokSelectionPlugin : OCPlugin {

    override val pluginId: String = "aokselection"
    override val pluginName: String = "de.quadetia.pro.aokselection"

    companion object {
        val instance = AokSelectionPlugin()
    }
}
