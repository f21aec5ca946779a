package unnamed

import kotlinx.serialization.Serializable

/**
 * Model Class for Options List
 */
@Serializable
data class AssessmentOption(
    val optionId: String? = null,
    val optionTitle: String? = null,
    val optionScore: String? = null
)
