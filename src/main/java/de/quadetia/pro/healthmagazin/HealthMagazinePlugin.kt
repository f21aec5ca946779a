/*
 * Describes the health magazine feature as an OCPlugin with a display name, an id and one shared
 * instance.
 */
package de.quadetia.pro.healthmagazin

import de.ey.opencontract.base.plugin.OCPlugin

internal class HealthMagazinePlugin : OCPlugin {
    override val pluginName: String = "Health Magazine"

    override val pluginId: String = "de.quadetia.pro.healthmagazin"

    companion object {
        val instance: HealthMagazinePlugin = HealthMagazinePlugin()
    }
}
