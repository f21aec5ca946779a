package de.ey.navidabase

import de.ey.opencontract.base.plugin.OCPlugin

/**
 * The base plugin. Its id is the key of the base entry in the plugin configs, and it holds the
 * feature plugins that the application registers at start.
 */
class QuadetiaBasePlugin : OCPlugin {

    override val pluginId: String get() = "de.quadetia.pro"

    override val pluginName: String get() = "QuadetiaBase"

    var listOfDependantPlugins: List<OCPlugin> = emptyList()
        private set

    fun setOCPlugins(plugins: List<OCPlugin>) {
        listOfDependantPlugins = plugins
    }

    companion object {
        @JvmField
        val instance = QuadetiaBasePlugin()
    }
}
