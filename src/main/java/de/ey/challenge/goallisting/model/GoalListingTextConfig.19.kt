package de.ey.challenge.goallisting.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * GoalListingTextConfig has no members of its own and serves only to group GoalDetail under one
 * name. GoalDetail is a nested class, not an inner one, so it holds no reference to an outer
 * instance and Gson can build it on its own from JSON.
 */
class GoalListingTextConfig {
    @StabilityInferred(parameters = 0)
    class GoalDetail(
        val goalListingTypes: GoalListingTypes,

        @SerializedName("challengesSportOverviewBannerDescription1")
        val challengesSportOverviewBannerDescription1: String,

        @SerializedName("challengesSportOverviewBannerDescription2")
        val challengesSportOverviewBannerDescription2: String,

        @SerializedName("challengesSportOverviewBannerConnectButtonTitle1")
        val challengesSportOverviewBannerConnectButtonTitle1: String,

        @SerializedName("challengesSportOverviewBannerConnectButtonTitle2")
        val challengesSportOverviewBannerConnectButtonTitle2: String,

        @SerializedName("challengesSportOverviewBannerCloseButtonTitle1")
        val challengesSportOverviewBannerCloseButtonTitle1: String,

        @SerializedName("challengesSportOverviewBannerCloseButtonTitle2")
        val challengesSportOverviewBannerCloseButtonTitle2: String,

        @SerializedName("challengesSportGoalDetailCaption")
        val challengesSportGoalDetailCaption: String,

        @SerializedName("challengesSportGoalDetailInitialTeaserTitle")
        val challengesSportGoalDetailInitialTeaserTitle: String,

        @SerializedName("challengesSportGoalDetailActiveTeaserTitle")
        val challengesSportGoalDetailActiveTeaserTitle: String,

        @SerializedName("challengesSportGoalDetailButtonTitleNext")
        val challengesSportGoalDetailButtonTitleNext: String,

        @SerializedName("challengesSportGoalDetailWarningText")
        val challengesSportGoalDetailWarningText: String,

        @SerializedName("challengesSportGoalDetailFindOutMoreTitle")
        val challengesSportGoalDetailFindOutMoreTitle: String,

        @SerializedName("challengesSportGoalDetailFindOutMoreText")
        val challengesSportGoalDetailFindOutMoreText: String,

        @SerializedName("challengesSportGoalDetailButtonTitleCompleted")
        val challengesSportGoalDetailButtonTitleCompleted: String,

        @SerializedName("challengesSportGoalDetailInfoCardLearnMoreButtonTitle")
        val challengesSportGoalDetailInfoCardLearnMoreButtonTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardPendingTitle")
        val challengesSportGoalDetailStatusCardPendingTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardPendingDescription")
        val challengesSportGoalDetailStatusCardPendingDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardSuccessTitle")
        val challengesSportGoalDetailStatusCardSuccessTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardSuccessDescription")
        val challengesSportGoalDetailStatusCardSuccessDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardFailedTitle")
        val challengesSportGoalDetailStatusCardFailedTitle: String,

        @SerializedName("challengesSportGoalDetailStatusCardFailedDescription")
        val challengesSportGoalDetailStatusCardFailedDescription: String,

        @SerializedName("challengesSportGoalDetailStatusCardButtonTitle")
        val challengesSportGoalDetailStatusCardButtonTitle: String,

        @SerializedName("challengesSportGoalDetailResetButtonTitle")
        val challengesSportGoalDetailResetButtonTitle: String,

        @SerializedName("challengesSportGoalDetailEnrolledGoalTeaserDescription")
        val challengesSportGoalDetailEnrolledGoalTeaserDescription: String?,

        @SerializedName("challengesMentalGoalDetailBannerDescription")
        val challengesMentalGoalDetailBannerDescription: String,

        @SerializedName("challengesMentalGoalDetailBannerConnectButtonTitle")
        val challengesMentalGoalDetailBannerConnectButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailBannerCloseButtonTitle")
        val challengesMentalGoalDetailBannerCloseButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailCaption")
        val challengesMentalGoalDetailCaption: String,

        @SerializedName("challengesMentalGoalDetailInitialTeaserTitle")
        val challengesMentalGoalDetailInitialTeaserTitle: String,

        @SerializedName("challengesMentalGoalDetailActiveTeaserTitle")
        val challengesMentalGoalDetailActiveTeaserTitle: String,

        @SerializedName("challengesMentalGoalDetailButtonTitleNext")
        val challengesMentalGoalDetailButtonTitleNext: String,

        @SerializedName("challengesMentalGoalDetailWarningText")
        val challengesMentalGoalDetailWarningText: String,

        @SerializedName("challengesMentalGoalDetailFindOutMoreTitle")
        val challengesMentalGoalDetailFindOutMoreTitle: String,

        @SerializedName("challengesMentalGoalDetailFindOutMoreText")
        val challengesMentalGoalDetailFindOutMoreText: String,

        @SerializedName("challengesMentalGoalDetailButtonTitleCompleted")
        val challengesMentalGoalDetailButtonTitleCompleted: String,

        @SerializedName("challengesMentalGoalDetailInfoCardLearnMoreButtonTitle")
        val challengesMentalGoalDetailInfoCardLearnMoreButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardPendingTitle")
        val challengesMentalGoalDetailStatusCardPendingTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardPendingDescription")
        val challengesMentalGoalDetailStatusCardPendingDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardSuccessTitle")
        val challengesMentalGoalDetailStatusCardSuccessTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardSuccessDescription")
        val challengesMentalGoalDetailStatusCardSuccessDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardFailedTitle")
        val challengesMentalGoalDetailStatusCardFailedTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardFailedDescription")
        val challengesMentalGoalDetailStatusCardFailedDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardButtonTitle")
        val challengesMentalGoalDetailStatusCardButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailResetButtonTitle")
        val challengesMentalGoalDetailResetButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogTitle")
        val challengesMentalGoalDetailGoalResetDialogTitle: String?,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogDescription")
        val challengesMentalGoalDetailGoalResetDialogDescription: String?,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogPrimaryTitle")
        val challengesMentalGoalDetailGoalResetDialogPrimaryTitle: String?,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogSecondaryTitle")
        val challengesMentalGoalDetailGoalResetDialogSecondaryTitle: String?,

        @SerializedName("challengesMentalGoalDetailEnrolledGoalTeaserDescription")
        val challengesMentalGoalDetailEnrolledGoalTeaserDescription: String?,

        @SerializedName("challengesSportGoalDetailGoalResetDialogTitle")
        val challengesSportGoalDetailGoalResetDialogTitle: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogDescription")
        val challengesSportGoalDetailGoalResetDialogDescription: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogPrimaryTitle")
        val challengesSportGoalDetailGoalResetDialogPrimaryTitle: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogSecondaryTitle")
        val challengesSportGoalDetailGoalResetDialogSecondaryTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogDescription")
        val challengesSportGoalDetailBonusEnrollCheckDialogDescription: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle")
        val challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle: String,

        @SerializedName("challengesSportUserLevelLow")
        val challengesSportUserLevelLow: String? = null,

        @SerializedName("challengesSportUserLevelMedium")
        val challengesSportUserLevelMedium: String? = null,

        @SerializedName("challengesSportUserLevelHigh")
        val challengesSportUserLevelHigh: String? = null,

        @SerializedName("challengesGoalDetailRemainingDaysText")
        val challengesGoalDetailRemainingDaysText: String? = null,

        @SerializedName("challengesGoalDetailExpirationDateText")
        val challengesGoalDetailExpirationDateText: String? = null,

        @SerializedName("challengesGoalDetailExpirationWarningText")
        val challengesGoalDetailExpirationWarningText: String? = null,

        @SerializedName("healthGoalCooperationWith")
        val healthGoalCooperationWith: String? = null,

        @SerializedName("inAppReview")
        val inAppReview: InAppReview? = null,

        @SerializedName("challengeStartGoalWithoutAssessmentButtonTitle")
        val challengesStartGoalWithoutAssessmentButtonTitle: String? = null,

        @SerializedName("goalInfoCardDetails")
        val goalInfoCardDetails: GoalInfoCardDetails? = null,

        @SerializedName("challengesGoalDetailCompletedOn")
        val challengesGoalDetailCompletedOn: String? = null,

        @SerializedName("challengesGoalDetailEndedOn")
        val challengesGoalDetailEndedOn: String? = null,

        @SerializedName("pushNotificationConsentDialog")
        val pushNotificationConsentDialog: PushNotificationConsentDialog? =  null,

        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback? = null,
    )

}
