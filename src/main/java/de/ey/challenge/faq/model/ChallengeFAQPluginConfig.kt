/*
 * Wraps the mental and sport FAQ pair under the JSON key challengeFAQ.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeFAQPluginConfig(
    @SerializedName("challengeFAQ") val challengeFAQ: ChallengeFAQ,
)
