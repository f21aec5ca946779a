package de.quadetia.pro.komootmotivation

import de.ey.opencontract.base.plugin.OCPlugin

/**
 * Komoot sport gateway plugin.
 */
internal class KomootMotivationPlugin : OCPlugin {

    /**
     * module identifier.
     */
    override val pluginId: String = "KomootMotivation"

    /**
     * namespace of the module.
     */
    override val pluginName: String = "de.quadetia.pro.komootmotivation"

    /**
     * Created once when the companion object is first accessed, so every caller gets the same
     * plugin instance.
     */
    companion object {

        /**
         * Shared plugin instance.
         */
        val instance = KomootMotivationPlugin()
    }
}
