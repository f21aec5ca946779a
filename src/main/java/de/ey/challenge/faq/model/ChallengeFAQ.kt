/*
 * Holds a mental and a sport FAQ configuration, each read from the JSON key of the same name.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeFAQ(
    @SerializedName("mentalFAQ") val mentalFAQ: ChallengeFAQUiConfig,
    @SerializedName("sportFAQ") val sportFAQ: ChallengeFAQUiConfig,
)
