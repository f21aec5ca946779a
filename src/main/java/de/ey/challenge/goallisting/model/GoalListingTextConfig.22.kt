package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.opencontract.module.localization.resolveLocalizedString

class GoalListingTextConfig {

    /**
     * The JSON keys are fixed by the SerializedName annotations, so renaming a property is safe
     * but changing an annotation changes which key is read. goalListingTypes decides which set of
     * texts the public getters return.
     */
    data class GoalDetail(
        val goalListingTypes: GoalListingTypes,

        @SerializedName("challengesSportGoalDetailWarningText")
        private val challengesSportGoalDetailWarningText: String,
        @SerializedName("challengesSportGoalDetailStatusCardPendingTitle")
        private val challengesSportGoalDetailStatusCardPendingTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardPendingDescription")
        private val challengesSportGoalDetailStatusCardPendingDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardSuccessTitle")
        private val challengesSportGoalDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardSuccessDescription")
        private val challengesSportGoalDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardFailedTitle")
        private val challengesSportGoalDetailStatusCardFailedTitle: String,
        @SerializedName("challengesSportGoalDetailStatusCardFailedDescription")
        private val challengesSportGoalDetailStatusCardFailedDescription: String,
        @SerializedName("challengesSportGoalDetailStatusCardButtonTitle")
        private val challengesSportGoalDetailStatusCardButtonTitle: String,
        ////// Mental goal section ////////
        @SerializedName("challengesMentalGoalDetailWarningText")
        private val challengesMentalGoalDetailWarningText: String,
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
        ///// GOAL RESET /////
        @SerializedName("challengesSportGoalDetailGoalResetDialogDescription")
        private val challengesSportGoalDetailGoalResetDialogDescription: String,
        @SerializedName("challengesSportGoalDetailGoalResetDialogPrimaryTitle")
        private val challengesSportGoalDetailGoalResetDialogPrimaryTitle: String,
        @SerializedName("challengesGoalDetailRemainingDaysText")
        private val challengesGoalDetailRemainingDaysText: String?,
        @SerializedName("healthGoalCooperationWith")
        private val healthGoalCooperationWith: String?,
        @SerializedName("inAppReview")
        private val inAppReview: InAppReview?,
        @SerializedName("goalInfoCardDetails")
        private val goalInfoCardDetails: GoalInfoCardDetails?,
        @SerializedName("challengesGoalDetailCompletedOn")
        private val challengesGoalDetailCompletedOn: String?,
        @SerializedName("challengesGoalDetailEndedOn")
        private val challengesGoalDetailEndedOn: String?,
        @SerializedName("pushNotificationConsentConfiguration")
        private val pushNotificationConsentDialog: PushNotificationConsentDialog?,
        @SerializedName("inAppFeedback")
        private val inAppFeedback: InAppFeedback?,
    ) {

        // Health goals reuse the sport texts.
        val warningText: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailWarningText
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailWarningText
                GoalListingTypes.HEALTH -> challengesSportGoalDetailWarningText
            }

        val statusCardPendingTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardPendingTitle
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardPendingTitle
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardPendingTitle
            }

        val statusCardPendingDescription: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardPendingDescription
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardPendingDescription
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardPendingDescription
            }

        val statusCardSuccessTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardSuccessTitle
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardSuccessTitle
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardSuccessTitle
            }

        val statusCardSuccessDescription: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardSuccessDescription
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardSuccessDescription
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardSuccessDescription
            }

        val statusCardFailedTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardFailedTitle
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardFailedTitle
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardFailedTitle
            }

        val statusCardFailedDescription: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardFailedDescription
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardFailedDescription
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardFailedDescription
            }

        val statusCardButtonTitle: String
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesSportGoalDetailStatusCardButtonTitle
                GoalListingTypes.MENTAL -> challengesMentalGoalDetailStatusCardButtonTitle
                GoalListingTypes.HEALTH -> challengesSportGoalDetailStatusCardButtonTitle
            }

        // The reset dialog always uses the sport keys, whatever the goal type, so the mental texts
        // have no reset entries.
        val goalResetDialogDescription: String
            get() = challengesSportGoalDetailGoalResetDialogDescription

        val goalResetDialogPrimaryTitle: String
            get() = challengesSportGoalDetailGoalResetDialogPrimaryTitle

        // All three branches return the same text. Because `when` over the enum must cover every
        // type, a new GoalListingTypes value will not compile until each getter here maps it.
        val remainingDaysText: String?
            get() = when (goalListingTypes) {
                GoalListingTypes.SPORT -> challengesGoalDetailRemainingDaysText
                GoalListingTypes.MENTAL -> challengesGoalDetailRemainingDaysText
                GoalListingTypes.HEALTH -> challengesGoalDetailRemainingDaysText
            }

        // Never null: MENTAL always gives "", and a missing key for SPORT or HEALTH also gives ""
        // through orEmpty.
        val healthGoalCooperationWithText: String
            get() {
                return when (goalListingTypes) {
                    GoalListingTypes.MENTAL -> ""

                    GoalListingTypes.SPORT,
                    GoalListingTypes.HEALTH -> healthGoalCooperationWith?.resolveLocalizedString(null, null)
                        .orEmpty()
                }
            }

        // Returned as stored in the config, without localization, and may be null.
        val completedOn: String?
            get() = challengesGoalDetailCompletedOn

        val endedOn: String?
            get() = challengesGoalDetailEndedOn

        // These three getters return the nested objects as they are. They may be null when the key
        // is missing, and the goal type has no effect on them.
        fun getInAppReview() = inAppReview

        fun getGoalInfoCardDetails() = goalInfoCardDetails

        fun getPushNotificationConsentDialog() = pushNotificationConsentDialog

        // MENTAL always reports the in-app feedback as disabled. A missing inAppFeedback block, or
        // a null isEnabled, also counts as disabled.
        fun getIsIafEnabled(): Boolean {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.isEnabled ?: false

                GoalListingTypes.MENTAL -> false
            }
        }

        // The in-app feedback text getters all follow one rule. MENTAL gives "", and so does a
        // missing block or field for SPORT or HEALTH, because orEmpty applies to the whole
        // safe-call chain.
        fun getIafDialogTitle(): String {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.title?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getIafDialogDescription(): String {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.description?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getIafDialogButtonRememberLaterLabel(): String {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.rememberLaterButton?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.MENTAL -> ""
            }
        }

        fun getIafDialogButtonGiveFeedbackLabel(): String {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.giveFeedbackButton?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.MENTAL -> ""
            }
        }

        // The link follows the same empty-string rule, so a caller sees "" both for a mental goal
        // and for a missing link.
        fun getIafLink(): String {
            return when (goalListingTypes) {
                GoalListingTypes.SPORT,
                GoalListingTypes.HEALTH -> inAppFeedback?.link?.resolveLocalizedString(null, null).orEmpty()

                GoalListingTypes.MENTAL -> ""
            }
        }
    }
}
