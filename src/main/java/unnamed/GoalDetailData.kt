package unnamed

import de.ey.challenge.data.model.response.KomootVoucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This data class represents the structured data of a goal's details, including state, content and supporting information.
 *
 * Note that this data class consists of multiple nested parts which are represented by other data classes.
 **/
@Serializable
data class GoalDetailData(
    @SerialName("goalId")
    val goalID: String? = null,
    val goalState: GoalDetailState,
    val isAnyDeviceRequiredChallengeActive: Boolean? = null,
    val isCountDownInProgress: Boolean? = null,
    @SerialName("goalDbId")
    val goalDbID: String? = null,
    val goalName: String? = null,
    val headerImage: String? = null,
    val headerPillText: String? = null,
    val pillList: List<Pill>? = null,
    val shortIntroText: String? = null,
    val infoCardList: List<InfoCard>,
    val goalStatusDetails: GoalStatusDetails,
    val teaserDescription: String? = null,
    val challengeList: List<Challenge>,
    val healthGoalSlogan: String? = null,
    val findOutMoreLink: String? = null,
    val assessment: List<AssessmentItem>? = null,
    val scoringScale: List<ScoringScale>? = null,
    val goalInfo: GoalInfo? = null,

    val isKomootSupported: Boolean? = null,

    @SerialName("partnerImage")
    val promotionPartnerImageUrl: String? = null,
    val komootVoucher: KomootVoucher? = null,

    val remainingDays: Int? = null,
    @SerialName("isExpired")
    val isGoalExpired: Boolean? = null,

    val disabledAssessment: Boolean? = null,

    val goalCompletionInfo: GoalCompletionInfo? = null,
)
