/*
 * Defines the closed set of requests that the goal detail screen's parts send to the route. The
 * class is sealed, so an exhaustive when over it must name every subclass, and adding a case stops
 * the handler from compiling until it handles that case. Requests without data are singleton
 * objects; those with data are data classes compared by value.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.mapper.KomootVoucherStatus
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.commons.utils.ChallengeInfoType

/**
 * What the goal detail screen's parts ask of the route: GoalDetailScreen handles every case.
 */
sealed class GoalDetailUiEvent {
    object BackClick : GoalDetailUiEvent()
    data class InfoClicked(val challengeInfoType: ChallengeInfoType) : GoalDetailUiEvent()
    object FitnessOverviewClick : GoalDetailUiEvent()
    data class NavigateToChallengeDetail(
        val goalId: String,
        val challengeId: String,
        val dbId: String,
        val goalListingType: GoalListingTypes
    ) : GoalDetailUiEvent()
    data class SaveGoalInfo(val rowItemData: GoalDetailUIState) : GoalDetailUiEvent()
    /**
     * isKomootFaq defaults to true, so NavigateToKomootFaq(type) on its own asks for the Komoot
     * FAQ.
     */
    data class NavigateToKomootFaq(val faqType: ChallengeFAQType, val isKomootFaq: Boolean = true) : GoalDetailUiEvent()
    object RemoveBanner : GoalDetailUiEvent()
    object HandleGoalStart : GoalDetailUiEvent()
    data class StartGoal(val buttonTitle: String) : GoalDetailUiEvent()
    /**
     * disabledAssessment is nullable, so a handler meets three cases: true, false and null.
     */
    data class RestartGoalAction(val buttonTitle: String, val disabledAssessment: Boolean?) : GoalDetailUiEvent()
    data class IsRedeemableKomootVoucher(val voucherStatus: KomootVoucherStatus) : GoalDetailUiEvent()
    object ValidateKomootVoucher : GoalDetailUiEvent()
    data class ShouldShowRedeemKomootVoucher(val shouldShowDialog: Boolean = false) : GoalDetailUiEvent()
    data class NavigateToIafFeedback(val recordTrainingIafLink: String) : GoalDetailUiEvent()
}
