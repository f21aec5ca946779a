package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName

/**
 * This outer class has no state of its own and serves only to group the nested config types, so
 * callers refer to GoalListingTextConfig.GoalDetail. Moving GoalDetail out of it changes that
 * qualified name at every use.
 */
class GoalListingTextConfig {
    data class GoalDetail(
        // Mental goal specific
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

        // Sport goal specific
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

        // Sport level details
        @SerializedName("challengesSportUserLevelLow") val challengesSportUserLevelLow: String?,
        @SerializedName("challengesSportUserLevelMedium") val challengesSportUserLevelMedium: String?,
        @SerializedName("challengesSportUserLevelHigh") val challengesSportUserLevelHigh: String?,

        // Goal status
        @SerializedName("challengesGoalDetailRemainingDaysText")
        val challengesGoalDetailRemainingDaysText: String?,
        @SerializedName("challengesGoalDetailExpirationDateText")
        val challengesGoalDetailExpirationDateText: String?,
        @SerializedName("challengesGoalDetailExpirationWarningText")
        val challengesGoalDetailExpirationWarningText: String?,

        // Cooperation
        @SerializedName("healthGoalCooperationWith")
        val healthGoalCooperationWith: String?,

        @SerializedName("inAppReview")
        val inAppReview: InAppReview?,

        @SerializedName("challengesGoalDetailStartGoalWithoutAssessmentButtonTitle")
        val challengesStartGoalWithoutAssessmentButtonTitle: String?,

        @SerializedName("goalInfoCardDetails")
        val goalInfoCardDetails: GoalInfoCardDetails?,

        @SerializedName("challengesGoalDetailCompletedOn")
        val challengesGoalDetailCompletedOn: String?,
        @SerializedName("challengesGoalDetailEndedOn")
        val challengesGoalDetailEndedOn: String?,

        @SerializedName("pushNotificationConsentConfiguration")
        val pushNotificationConsentDialog: PushNotificationConsentDialog?,

        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback?,
    )
}
