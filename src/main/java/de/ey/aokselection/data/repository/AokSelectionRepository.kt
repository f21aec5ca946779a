package de.ey.aokselection.data.repository

import de.ey.aokselection.common.config.AokSelectionPluginConfig
import de.ey.commons.models.AokListModel

/**
 * Lookups return null when nothing matches, so callers must handle a missing plugin config or an
 * unknown AOK ID.
 */
interface AokSelectionRepository {

    /**
     * check if AOK (krankenkasse) config for the selected AOK includes "additionalDataProtectionRequired" parameter set to true
     * @return true if the additionalDataProtectionRequired parameter is set to true, else false
     */
    fun isAokConfigEnabled(): Boolean

    /**
     * returns the plugin configuration for the AokSelection
     */
    fun getPluginConfig(): AokSelectionPluginConfig?

    /**
     * finds the AokListModelItem for the given AOK ID
     * @param aokId Id of AOK to search for
     * @return corresponding item in config for selected AOK ID
     */
    fun findAokListModelItem(aokId: String): AokListModel.AokListModelItem?

}
