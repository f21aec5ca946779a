package unnamed

import kotlinx.serialization.Serializable

/**
 * One self-assessment question of a goal as the goal detail endpoint sends it. Texts may be
 * absent; absent option and information lists decode as empty.
 */
@Serializable
data class AssessmentItem(
    val id: Int? = null,
    val title: String? = null,
    val image: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val optionDescription: String? = null,
    val options: List<AssessmentOption> = emptyList(),
    val moreInformation: List<MoreInformation> = emptyList(),
)
