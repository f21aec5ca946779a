/*
 * Describes a reminder read by kotlinx.serialization; the JSON key pluginID fills pluginId, and
 * any other field missing from the input becomes an empty string.
 */
package de.ey.scalablenavigation.ui.home.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReminderObjectDataModel(
    @SerialName("pluginID") val pluginId: String,
    val infoLinkUrl: String = "",
    val title: String = "",
    val description: String? = "",
    val deeplinkUrl: String = "",
    val type: String? = ""
) {
    /**
     * Leaves the info link, deeplink and type as empty strings, the same values the primary
     * constructor's defaults give.
     */
    constructor(pluginId: String, title: String, description: String?) : this(
        pluginId = pluginId,
        type = "",
        infoLinkUrl = "",
        title = title,
        description = description,
        deeplinkUrl = ""
    )
}
