package unnamed

import de.ey.challenge.challengedetail.model.Tag
import de.ey.challenge.challengedetail.model.ValidatorType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys "challengeID", "id" and "imageUrl" map to differently named properties. infoItemList
 * and status have no default, so input without them fails to decode; an absent validatorId or
 * isRepeatable becomes Garlerex or true.
 */
@Serializable
data class Challenge(
    @SerialName("challengeID")
    val challengeID: String? = null,
    @SerialName("id")
    val dbID: String? = null,
    val title: String? = null,
    @SerialName("imageUrl")
    val imageURL: String? = null,
    val infoItemList: List<InfoItem>,
    val completedDate: String? = null,
    val currentProgress: Int? = null,
    val totalProgress: Int? = null,
    val progressBarTitle: String? = null,
    val statusPillText: String? = null,
    val status: ChallengeCardStatusState,

    val validatorId: ValidatorType? = ValidatorType.GARLEREX,
    val isRepeatable: Boolean? = true,
    val tags: List<Tag?>? = null,

)
