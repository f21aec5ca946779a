/*
 * Reads the same challengeFAQ key as ChallengeFAQPluginConfig, but into
 * ChallengeFAQPluginConfigTitleBottomTextData instead of ChallengeFAQ.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeFAQPluginConfigResponse(
    @SerializedName("challengeFAQ") val challengeFAQ: ChallengeFAQPluginConfigTitleBottomTextData,
)
