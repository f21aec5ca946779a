package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * The outer class declares no members of its own and only groups the nested type, which is
 * referred to as GoalListingTextConfig.GoalDetail.
 */
class GoalListingTextConfig {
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
        private val challengesMentalGoalDetailBannerDescription: String,

        @SerializedName("challengesMentalGoalDetailBannerConnectButtonTitle")
        private val challengesMentalGoalDetailBannerConnectButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailBannerCloseButtonTitle")
        private val challengesMentalGoalDetailBannerCloseButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailCaption")
        private val challengesMentalGoalDetailCaption: String,

        @SerializedName("challengesMentalGoalDetailInitialTeaserTitle")
        private val challengesMentalGoalDetailInitialTeaserTitle: String,

        @SerializedName("challengesMentalGoalDetailActiveTeaserTitle")
        private val challengesMentalGoalDetailActiveTeaserTitle: String,

        @SerializedName("challengesMentalGoalDetailButtonTitleNext")
        private val challengesMentalGoalDetailButtonTitleNext: String,

        @SerializedName("challengesMentalGoalDetailWarningText")
        private val challengesMentalGoalDetailWarningText: String,

        @SerializedName("challengesMentalGoalDetailFindOutMoreTitle")
        private val challengesMentalGoalDetailFindOutMoreTitle: String,

        @SerializedName("challengesMentalGoalDetailFindOutMoreText")
        private val challengesMentalGoalDetailFindOutMoreText: String,

        @SerializedName("challengesMentalGoalDetailButtonTitleCompleted")
        private val challengesMentalGoalDetailButtonTitleCompleted: String,

        @SerializedName("challengesMentalGoalDetailInfoCardLearnMoreButtonTitle")
        private val challengesMentalGoalDetailInfoCardLearnMoreButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardPendingTitle")
        private val challengesMentalGoalDetailStatusCardPendingTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardPendingDescription")
        private val challengesMentalGoalDetailStatusCardPendingDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardSuccessTitle")
        private val challengesMentalGoalDetailStatusCardSuccessTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardSuccessDescription")
        private val challengesMentalGoalDetailStatusCardSuccessDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardFailedTitle")
        private val challengesMentalGoalDetailStatusCardFailedTitle: String,

        @SerializedName("challengesMentalGoalDetailStatusCardFailedDescription")
        private val challengesMentalGoalDetailStatusCardFailedDescription: String,

        @SerializedName("challengesMentalGoalDetailStatusCardButtonTitle")
        private val challengesMentalGoalDetailStatusCardButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailResetButtonTitle")
        private val challengesMentalGoalDetailResetButtonTitle: String,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogTitle")
        private val challengesMentalGoalDetailGoalResetDialogTitle: String,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogDescription")
        private val challengesMentalGoalDetailGoalResetDialogDescription: String,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogPrimaryTitle")
        private val challengesMentalGoalDetailGoalResetDialogPrimaryTitle: String,

        @SerializedName("challengesMentalGoalDetailGoalResetDialogSecondaryTitle")
        private val challengesMentalGoalDetailGoalResetDialogSecondaryTitle: String,

        @SerializedName("challengesMentalGoalDetailEnrolledGoalTeaserDescription")
        private val challengesMentalGoalDetailEnrolledGoalTeaserDescription: String?,

        @SerializedName("challengesSportGoalDetailGoalResetDialogTitle")
        private val challengesSportGoalDetailGoalResetDialogTitle: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogDescription")
        private val challengesSportGoalDetailGoalResetDialogDescription: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogPrimaryTitle")
        private val challengesSportGoalDetailGoalResetDialogPrimaryTitle: String,

        @SerializedName("challengesSportGoalDetailGoalResetDialogSecondaryTitle")
        private val challengesSportGoalDetailGoalResetDialogSecondaryTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogTitle")
        private val challengesSportGoalDetailBonusEnrollCheckDialogTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogDescription")
        private val challengesSportGoalDetailBonusEnrollCheckDialogDescription: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle")
        private val challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle: String,

        @SerializedName("challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle")
        private val challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle: String,

        @SerializedName("challengesSportUserLevelLow")
        private val challengesSportUserLevelLow: String,

        @SerializedName("challengesSportUserLevelMedium")
        private val challengesSportUserLevelMedium: String,

        @SerializedName("challengesSportUserLevelHigh")
        private val challengesSportUserLevelHigh: String,

        @SerializedName("challengesGoalDetailRemainingDaysText")
        private val challengesGoalDetailRemainingDaysText: String,

        @SerializedName("challengesGoalDetailExpirationDateText")
        private val challengesGoalDetailExpirationDateText: String,

        @SerializedName("challengesGoalDetailExpirationWarningText")
        private val challengesGoalDetailExpirationWarningText: String,

        @SerializedName("healthGoalCooperationWith")
        private val healthGoalCooperationWith: String,

        @SerializedName("inAppReview")
        private val inAppReview: InAppReview,

        @SerializedName("challengesStartGoalWithoutAssessmentButtonTitle")
        private val challengesStartGoalWithoutAssessmentButtonTitle: String,

        @SerializedName("goalInfoCardDetails")
        private val goalInfoCardDetails: GoalInfoCardDetails,

        @SerializedName("challengesGoalDetailCompletedOn")
        private val challengesGoalDetailCompletedOn: String,

        @SerializedName("challengesGoalDetailEndedOn")
        private val challengesGoalDetailEndedOn: String,

        @SerializedName("pushNotificationConsentDialog")
        private val pushNotificationConsentDialog: PushNotificationConsentDialog,

        @SerializedName("inAppFeedback")
        private val inAppFeedback: InAppFeedback,
    ) {
        // Written by hand because a plain class only inherits Object's toString, which prints the
        // class name and hash code. The result uses the data class layout, with every property in
        // declaration order, private ones included, and nested objects shown by their own
        // toString. A new constructor property must also be added here, or it will be silently
        // left out of the output. Private properties appear here in full, so anything that logs
        // this object exposes all of its text.
        override fun toString(): String {
            // The format is "GoalDetail(name=value, ...)". Each entry ends with ", " except
            // inAppFeedback, which is followed directly by ")". A null value prints as the word
            // null through string templates. For example, a missing sport teaser description gives
            // "challengesSportGoalDetailEnrolledGoalTeaserDescription=null, ". Keep the last entry
            // without the trailing separator when entries are reordered or appended.
            return "GoalDetail(" +
                    "goalListingTypes=$goalListingTypes, " +
                    "challengesSportOverviewBannerDescription1=$challengesSportOverviewBannerDescription1, " +
                    "challengesSportOverviewBannerDescription2=$challengesSportOverviewBannerDescription2, " +
                    "challengesSportOverviewBannerConnectButtonTitle1=$challengesSportOverviewBannerConnectButtonTitle1, " +
                    "challengesSportOverviewBannerConnectButtonTitle2=$challengesSportOverviewBannerConnectButtonTitle2, " +
                    "challengesSportOverviewBannerCloseButtonTitle1=$challengesSportOverviewBannerCloseButtonTitle1, " +
                    "challengesSportOverviewBannerCloseButtonTitle2=$challengesSportOverviewBannerCloseButtonTitle2, " +
                    "challengesSportGoalDetailCaption=$challengesSportGoalDetailCaption, " +
                    "challengesSportGoalDetailInitialTeaserTitle=$challengesSportGoalDetailInitialTeaserTitle, " +
                    "challengesSportGoalDetailActiveTeaserTitle=$challengesSportGoalDetailActiveTeaserTitle, " +
                    "challengesSportGoalDetailButtonTitleNext=$challengesSportGoalDetailButtonTitleNext, " +
                    "challengesSportGoalDetailWarningText=$challengesSportGoalDetailWarningText, " +
                    "challengesSportGoalDetailFindOutMoreTitle=$challengesSportGoalDetailFindOutMoreTitle, " +
                    "challengesSportGoalDetailFindOutMoreText=$challengesSportGoalDetailFindOutMoreText, " +
                    "challengesSportGoalDetailButtonTitleCompleted=$challengesSportGoalDetailButtonTitleCompleted, " +
                    "challengesSportGoalDetailInfoCardLearnMoreButtonTitle=$challengesSportGoalDetailInfoCardLearnMoreButtonTitle, " +
                    "challengesSportGoalDetailStatusCardPendingTitle=$challengesSportGoalDetailStatusCardPendingTitle, " +
                    "challengesSportGoalDetailStatusCardPendingDescription=$challengesSportGoalDetailStatusCardPendingDescription, " +
                    "challengesSportGoalDetailStatusCardSuccessTitle=$challengesSportGoalDetailStatusCardSuccessTitle, " +
                    "challengesSportGoalDetailStatusCardSuccessDescription=$challengesSportGoalDetailStatusCardSuccessDescription, " +
                    "challengesSportGoalDetailStatusCardFailedTitle=$challengesSportGoalDetailStatusCardFailedTitle, " +
                    "challengesSportGoalDetailStatusCardFailedDescription=$challengesSportGoalDetailStatusCardFailedDescription, " +
                    "challengesSportGoalDetailStatusCardButtonTitle=$challengesSportGoalDetailStatusCardButtonTitle, " +
                    "challengesSportGoalDetailResetButtonTitle=$challengesSportGoalDetailResetButtonTitle, " +
                    "challengesSportGoalDetailEnrolledGoalTeaserDescription=$challengesSportGoalDetailEnrolledGoalTeaserDescription, " +
                    "challengesMentalGoalDetailBannerDescription=$challengesMentalGoalDetailBannerDescription, " +
                    "challengesMentalGoalDetailBannerConnectButtonTitle=$challengesMentalGoalDetailBannerConnectButtonTitle, " +
                    "challengesMentalGoalDetailBannerCloseButtonTitle=$challengesMentalGoalDetailBannerCloseButtonTitle, " +
                    "challengesMentalGoalDetailCaption=$challengesMentalGoalDetailCaption, " +
                    "challengesMentalGoalDetailInitialTeaserTitle=$challengesMentalGoalDetailInitialTeaserTitle, " +
                    "challengesMentalGoalDetailActiveTeaserTitle=$challengesMentalGoalDetailActiveTeaserTitle, " +
                    "challengesMentalGoalDetailButtonTitleNext=$challengesMentalGoalDetailButtonTitleNext, " +
                    "challengesMentalGoalDetailWarningText=$challengesMentalGoalDetailWarningText, " +
                    "challengesMentalGoalDetailFindOutMoreTitle=$challengesMentalGoalDetailFindOutMoreTitle, " +
                    "challengesMentalGoalDetailFindOutMoreText=$challengesMentalGoalDetailFindOutMoreText, " +
                    "challengesMentalGoalDetailButtonTitleCompleted=$challengesMentalGoalDetailButtonTitleCompleted, " +
                    "challengesMentalGoalDetailInfoCardLearnMoreButtonTitle=$challengesMentalGoalDetailInfoCardLearnMoreButtonTitle, " +
                    "challengesMentalGoalDetailStatusCardPendingTitle=$challengesMentalGoalDetailStatusCardPendingTitle, " +
                    "challengesMentalGoalDetailStatusCardPendingDescription=$challengesMentalGoalDetailStatusCardPendingDescription, " +
                    "challengesMentalGoalDetailStatusCardSuccessTitle=$challengesMentalGoalDetailStatusCardSuccessTitle, " +
                    "challengesMentalGoalDetailStatusCardSuccessDescription=$challengesMentalGoalDetailStatusCardSuccessDescription, " +
                    "challengesMentalGoalDetailStatusCardFailedTitle=$challengesMentalGoalDetailStatusCardFailedTitle, " +
                    "challengesMentalGoalDetailStatusCardFailedDescription=$challengesMentalGoalDetailStatusCardFailedDescription, " +
                    "challengesMentalGoalDetailStatusCardButtonTitle=$challengesMentalGoalDetailStatusCardButtonTitle, " +
                    "challengesMentalGoalDetailResetButtonTitle=$challengesMentalGoalDetailResetButtonTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogTitle=$challengesMentalGoalDetailGoalResetDialogTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogDescription=$challengesMentalGoalDetailGoalResetDialogDescription, " +
                    "challengesMentalGoalDetailGoalResetDialogPrimaryTitle=$challengesMentalGoalDetailGoalResetDialogPrimaryTitle, " +
                    "challengesMentalGoalDetailGoalResetDialogSecondaryTitle=$challengesMentalGoalDetailGoalResetDialogSecondaryTitle, " +
                    "challengesMentalGoalDetailEnrolledGoalTeaserDescription=$challengesMentalGoalDetailEnrolledGoalTeaserDescription, " +
                    "challengesSportGoalDetailGoalResetDialogTitle=$challengesSportGoalDetailGoalResetDialogTitle, " +
                    "challengesSportGoalDetailGoalResetDialogDescription=$challengesSportGoalDetailGoalResetDialogDescription, " +
                    "challengesSportGoalDetailGoalResetDialogPrimaryTitle=$challengesSportGoalDetailGoalResetDialogPrimaryTitle, " +
                    "challengesSportGoalDetailGoalResetDialogSecondaryTitle=$challengesSportGoalDetailGoalResetDialogSecondaryTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogTitle=$challengesSportGoalDetailBonusEnrollCheckDialogTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogDescription=$challengesSportGoalDetailBonusEnrollCheckDialogDescription, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle=$challengesSportGoalDetailBonusEnrollCheckDialogPrimaryTitle, " +
                    "challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle=$challengesSportGoalDetailBonusEnrollCheckDialogSecondaryTitle, " +
                    "challengesSportUserLevelLow=$challengesSportUserLevelLow, " +
                    "challengesSportUserLevelMedium=$challengesSportUserLevelMedium, " +
                    "challengesSportUserLevelHigh=$challengesSportUserLevelHigh, " +
                    "challengesGoalDetailRemainingDaysText=$challengesGoalDetailRemainingDaysText, " +
                    "challengesGoalDetailExpirationDateText=$challengesGoalDetailExpirationDateText, " +
                    "challengesGoalDetailExpirationWarningText=$challengesGoalDetailExpirationWarningText, " +
                    "healthGoalCooperationWith=$healthGoalCooperationWith, " +
                    "inAppReview=$inAppReview, " +
                    "challengesStartGoalWithoutAssessmentButtonTitle=$challengesStartGoalWithoutAssessmentButtonTitle, " +
                    "goalInfoCardDetails=$goalInfoCardDetails, " +
                    "challengesGoalDetailCompletedOn=$challengesGoalDetailCompletedOn, " +
                    "challengesGoalDetailEndedOn=$challengesGoalDetailEndedOn, " +
                    "pushNotificationConsentDialog=$pushNotificationConsentDialog, " +
                    "inAppFeedback=$inAppFeedback" +
                    ")"
        }
    }
}
