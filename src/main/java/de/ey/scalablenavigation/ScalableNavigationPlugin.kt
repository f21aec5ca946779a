package de.ey.scalablenavigation

import de.ey.opencontract.base.plugin.OCPlugin

/**
 * Exposes a fixed plugin id and display name through the OCPlugin contract.
 */
class ScalableNavigationPlugin : OCPlugin {

    private val pluginId = "de.quadetia.pro.scalablenavigation"
    private val displayName = " ScalableNavigation"

    override fun getPluginId(): String = pluginId

    override fun getPluginName(): String = displayName

    /**
     * Shared instance, created when the companion object is first accessed.
     */
    companion object {
        val instance: ScalableNavigationPlugin = ScalableNavigationPlugin()
    }
}
