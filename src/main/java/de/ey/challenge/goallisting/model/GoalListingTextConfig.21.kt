package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * GoalListingTextConfig holds no state of its own and only groups GoalDetail under one name.
 * GoalDetail is a nested class, not an inner one, so it keeps no reference to an outer instance.
 * It can be built or parsed without ever creating a GoalListingTextConfig.
 */
class GoalListingTextConfig {

        data class GoalDetail(
            val goalListingTypes: GoalListingTypes,

            @SerializedName("challengesSportOverviewBannerDescription1")
            private val challengesSportOverviewBannerDescription1: String,

            @SerializedName("challengesSportOverviewBannerDescription2")
            private val challengesSportOverviewBannerDescription2: String,

            @SerializedName("challengesSportOverviewBannerConnectButtonTitle1")
            private val challengesSportOverviewBannerConnectButtonTitle1: String,

            @SerializedName("challengesSportOverviewBannerConnectButtonTitle2")
            private val challengesSportOverviewBannerConnectButtonTitle2: String,

            @SerializedName("challengesSportOverviewBannerCloseButtonTitle1")
            private val challengesSportOverviewBannerCloseButtonTitle1: String,

            @SerializedName("challengesSportOverviewBannerCloseButtonTitle2")
            val challengesSportOverviewBannerCloseButtonTitle2: String,

            @SerializedName("challengesSportGoalDetailCaption")
            val challengesSportGoalDetailCaption: String,

            @SerializedName("challengesSportGoalDetailInitialTeaserTitle")
            private val challengesSportGoalDetailInitialTeaserTitle: String,

            @SerializedName("challengesSportGoalDetailActiveTeaserTitle")
            val challengesSportGoalDetailActiveTeaserTitle: String,

            @SerializedName("challengesSportGoalDetailButtonTitleNext")
            private val challengesSportGoalDetailButtonTitleNext: String,

            @SerializedName("challengesSportGoalDetailWarningText")
            val challengesSportGoalDetailWarningText: String,

            @SerializedName("challengesSportGoalDetailFindOutMoreTitle")
            private val challengesSportGoalDetailFindOutMoreTitle: String,

            @SerializedName("challengesSportGoalDetailFindOutMoreText")
            private val challengesSportGoalDetailFindOutMoreText: String,

            @SerializedName("challengesSportGoalDetailButtonTitleCompleted")
            private val challengesSportGoalDetailButtonTitleCompleted: String,

            @SerializedName("challengesSportGoalDetailInfoCardLearnMoreButtonTitle")
            private val challengesSportGoalDetailInfoCardLearnMoreButtonTitle: String,

            @SerializedName("challengesSportGoalDetailStatusCardPendingTitle")
            private val challengesSportGoalDetailStatusCardPendingTitle: String,

            @SerializedName("challengesSportGoalDetailStatusCardPendingDescription")
            private val challengesSportGoalDetailStatusCardPendingDescription: String,

            @SerializedName("challengesSportGoalDetailStatusCardSuccessTitle")
            val challengesSportGoalDetailStatusCardSuccessTitle: String,

            @SerializedName("challengesSportGoalDetailStatusCardSuccessDescription")
            val challengesSportGoalDetailStatusCardSuccessDescription: String,

            @SerializedName("challengesSportGoalDetailStatusCardFailedTitle")
            private val challengesSportGoalDetailStatusCardFailedTitle: String,

            @SerializedName("challengesSportGoalDetailStatusCardFailedDescription")
            val challengesSportGoalDetailStatusCardFailedDescription: String,

            @SerializedName("challengesSportGoalDetailStatusCardButtonTitle")
            private val challengesSportGoalDetailStatusCardButtonTitle: String,

            @SerializedName("challengesSportGoalDetailResetButtonTitle")
            private val challengesSportGoalDetailResetButtonTitle: String,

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
            val challengesMentalGoalDetailGoalResetDialogTitle: String,

            @SerializedName("challengesMentalGoalDetailGoalResetDialogDescription")
            val challengesMentalGoalDetailGoalResetDialogDescription: String,

            @SerializedName("challengesMentalGoalDetailGoalResetDialogPrimaryTitle")
            val challengesMentalGoalDetailGoalResetDialogPrimaryTitle: String,

            @SerializedName("challengesMentalGoalDetailGoalResetDialogSecondaryTitle")
            val challengesMentalGoalDetailGoalResetDialogSecondaryTitle: String,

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
            val challengesSportUserLevelLow: String,

            @SerializedName("challengesSportUserLevelMedium")
            val challengesSportUserLevelMedium: String,

            @SerializedName("challengesSportUserLevelHigh")
            val challengesSportUserLevelHigh: String,

            @SerializedName("challengesGoalDetailRemainingDaysText")
            val challengesGoalDetailRemainingDaysText: String,

            @SerializedName("challengesGoalDetailExpirationDateText")
            val challengesGoalDetailExpirationDateText: String,

            @SerializedName("challengesGoalDetailExpirationWarningText")
            val challengesGoalDetailExpirationWarningText: String,

            @SerializedName("healthGoalCooperationWith")
            val healthGoalCooperationWith: String,

            @SerializedName("inAppReview")
            val inAppReview: InAppReview,

            @SerializedName("challengesStartGoalWithoutAssessmentButtonTitle")
            val challengesStartGoalWithoutAssessmentButtonTitle: String,

            @SerializedName("goalInfoCardDetails")
            val goalInfoCardDetails: GoalInfoCardDetails,

            @SerializedName("challengesGoalDetailCompletedOn")
            val challengesGoalDetailCompletedOn: String,

            @SerializedName("challengesGoalDetailEndedOn")
            val challengesGoalDetailEndedOn: String,

            @SerializedName("pushNotificationConsentDialog")
            val pushNotificationConsentDialog: PushNotificationConsentDialog,

            @SerializedName("inAppFeedback")
            val inAppFeedback: InAppFeedback,
        ) {
            // The companion object can read GoalDetail's private properties, so only code here can
            // pass them to copy() by name; outside callers still get a public copy() whose
            // defaults carry them over. The arguments listed after goalListingTypes match copy()'s
            // own defaults, which are the current values. Properties not named in the call, such
            // as the mental status card texts, the dialogs, inAppReview, goalInfoCardDetails,
            // pushNotificationConsentDialog and inAppFeedback, keep their values the same way. The
            // copy is shallow, so the nested objects are shared with configDetail rather than
            // duplicated. Equality, hashCode and toString of a data class cover every constructor
            // property, private ones included. Two instances that differ only in goalListingTypes
            // are therefore not equal.
            companion object {
                /**
                 * Creates a copy of the provided `GoalDetail` instance while allowing the
                 * `goalListingTypes` value to be replaced. All other properties are preserved.
                 *
                 * @param configDetail The existing goal detail configuration.
                 * @param listingTypes The new listing types to apply to the configuration.
                 * @return A new `GoalDetail` instance with updated goal listing types.
                 */
                fun copyWithGoalListingTypes(
                    configDetail: GoalDetail,
                    listingTypes: GoalListingTypes,
                ) = configDetail.copy(
                    goalListingTypes = listingTypes,
                    challengesSportOverviewBannerDescription1 = configDetail.challengesSportOverviewBannerDescription1,
                    challengesSportOverviewBannerDescription2 = configDetail.challengesSportOverviewBannerDescription2,
                    challengesSportOverviewBannerConnectButtonTitle1 = configDetail.challengesSportOverviewBannerConnectButtonTitle1,
                    challengesSportOverviewBannerConnectButtonTitle2 = configDetail.challengesSportOverviewBannerConnectButtonTitle2,
                    challengesSportOverviewBannerCloseButtonTitle1 = configDetail.challengesSportOverviewBannerCloseButtonTitle1,
                    challengesSportOverviewBannerCloseButtonTitle2 = configDetail.challengesSportOverviewBannerCloseButtonTitle2,
                    challengesSportGoalDetailCaption = configDetail.challengesSportGoalDetailCaption,
                    challengesSportGoalDetailInitialTeaserTitle = configDetail.challengesSportGoalDetailInitialTeaserTitle,
                    challengesSportGoalDetailActiveTeaserTitle = configDetail.challengesSportGoalDetailActiveTeaserTitle,
                    challengesSportGoalDetailButtonTitleNext = configDetail.challengesSportGoalDetailButtonTitleNext,
                    challengesSportGoalDetailWarningText = configDetail.challengesSportGoalDetailWarningText,
                    challengesSportGoalDetailFindOutMoreTitle = configDetail.challengesSportGoalDetailFindOutMoreTitle,
                    challengesSportGoalDetailFindOutMoreText = configDetail.challengesSportGoalDetailFindOutMoreText,
                    challengesSportGoalDetailButtonTitleCompleted = configDetail.challengesSportGoalDetailButtonTitleCompleted,
                    challengesSportGoalDetailInfoCardLearnMoreButtonTitle = configDetail.challengesSportGoalDetailInfoCardLearnMoreButtonTitle,
                    challengesSportGoalDetailStatusCardPendingTitle = configDetail.challengesSportGoalDetailStatusCardPendingTitle,
                    challengesSportGoalDetailStatusCardPendingDescription = configDetail.challengesSportGoalDetailStatusCardPendingDescription,
                    challengesSportGoalDetailStatusCardSuccessTitle = configDetail.challengesSportGoalDetailStatusCardSuccessTitle,
                    challengesSportGoalDetailStatusCardSuccessDescription = configDetail.challengesSportGoalDetailStatusCardSuccessDescription,
                    challengesSportGoalDetailStatusCardFailedTitle = configDetail.challengesSportGoalDetailStatusCardFailedTitle,
                    challengesSportGoalDetailStatusCardFailedDescription = configDetail.challengesSportGoalDetailStatusCardFailedDescription,
                    challengesSportGoalDetailStatusCardButtonTitle = configDetail.challengesSportGoalDetailStatusCardButtonTitle,
                    challengesSportGoalDetailResetButtonTitle = configDetail.challengesSportGoalDetailResetButtonTitle,
                    challengesSportGoalDetailEnrolledGoalTeaserDescription = configDetail.challengesSportGoalDetailEnrolledGoalTeaserDescription,
                    challengesMentalGoalDetailBannerDescription = configDetail.challengesMentalGoalDetailBannerDescription,
                    challengesMentalGoalDetailBannerConnectButtonTitle = configDetail.challengesMentalGoalDetailBannerConnectButtonTitle,
                    challengesMentalGoalDetailBannerCloseButtonTitle = configDetail.challengesMentalGoalDetailBannerCloseButtonTitle,
                    challengesMentalGoalDetailCaption = configDetail.challengesMentalGoalDetailCaption,
                    challengesMentalGoalDetailInitialTeaserTitle = configDetail.challengesMentalGoalDetailInitialTeaserTitle,
                    challengesMentalGoalDetailActiveTeaserTitle = configDetail.challengesMentalGoalDetailActiveTeaserTitle,
                )

            }
        }
    }
