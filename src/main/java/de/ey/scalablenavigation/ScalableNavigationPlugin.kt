/*
 * Registers the scalable navigation module with the OCPlugin host under a fixed id and display
 * name, exposing one shared instance.
 */
package de.ey.scalablenavigation

import de.ey.opencontract.base.plugin.OCPlugin

class ScalableNavigationPlugin : OCPlugin {

    override val pluginId = "de.quadetia.pro.scalablenavigation"
    private val displayName = " ScalableNavigation"

    override val pluginName: String get() = displayName

    companion object {
        val instance: ScalableNavigationPlugin = ScalableNavigationPlugin()
    }
}
