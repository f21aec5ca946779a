/*
 * Models a JSON payload carrying a nullable list of deep-link exemption strings, empty when the
 * key is omitted.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkExemptionModel(
    @SerializedName("deepLinkExemptionList")
    val exemptionList: List<String>? = emptyList()
)
