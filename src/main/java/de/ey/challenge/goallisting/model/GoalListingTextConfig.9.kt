package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * The Komoot texts are read from the JSON key "komoot". Gson sets fields by reflection and can
 * bypass the constructor's null checks, so if that key is absent, this non-null field may still
 * hold null.
 */
class GoalListingTextConfig(
    @SerializedName("komoot")
    private val komoot: Komoot
) {

    class  ChallengeDetail(
        @JvmField
        val goalListingType: GoalListingTypes,
        //Sport
        @SerializedName("challengesSportChallengeDetailInstructionTitle")
        private val challengesSportChallengeDetailInstructionTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreTitle")
        private val challengesSportChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesSportChallengeDetailFindOutMoreText")
        private val challengesSportChallengeDetailFindOutMoreText: String,
        @SerializedName("challengesSportChallengeDetailInitialStartButtonTitle")
        private val challengesSportChallengeDetailInitialStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailInitialWarningText")
        private val challengesSportChallengeDetailInitialWarningText: String,
        @SerializedName("challengesSportChallengeDetailNoRestartWarningText")
        private val challengesSportChallengeDetailNoRestartWarningText: String?,
        @SerializedName("challengesSportChallengeDetailAttemptedStartButtonTitle")
        private val challengesSportChallengeDetailAttemptedStartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailActiveCaption")
        private val challengesSportChallengeDetailActiveCaption: String,
        @SerializedName("challengesSportChallengeDetailCheckPendingWarningText")
        private val challengesSportChallengeDetailCheckPendingWarningText: String,
        @SerializedName("challengesSportChallengeDetailInfoCardLearnMoreButtonTitle")
        private val challengesSportChallengeDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFailedCaption")
        private val challengesSportChallengeDetailFailedCaption: String,
        @SerializedName("challengesSportChallengeDetailCompletedCaption")
        private val challengesSportChallengeDetailCompletedCaption: String,
        @SerializedName("challengesSportChallengeDetailRestartButtonTitle")
        private val challengesSportChallengeDetailRestartButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingTitle")
        private val challengesSportChallengeDetailStatusCardPendingTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardPendingDescription")
        private val challengesSportChallengeDetailStatusCardPendingDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardSuccessTitle")
        private val challengesSportChallengeDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardSuccessDescription")
        private val challengesSportChallengeDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardFailedTitle")
        private val challengesSportChallengeDetailStatusCardFailedTitle: String,
        @SerializedName("challengesSportChallengeDetailStatusCardFailedDescription")
        private val challengesSportChallengeDetailStatusCardFailedDescription: String,
        @SerializedName("challengesSportChallengeDetailStatusCardButtonTitle")
        private val challengesSportChallengeDetailStatusCardButtonTitle: String,

        //Mental
        @SerializedName("challengesMentalChallengeDetailInstructionTitle")
        private val challengesMentalChallengeDetailInstructionTitle: String,
        @SerializedName("challengesMentalChallengeDetailFindOutMoreTitle")
        private val challengesMentalChallengeDetailFindOutMoreTitle: String,
        @SerializedName("challengesMentalChallengeDetailFindOutMoreText")
        private val challengesMentalChallengeDetailFindOutMoreText: String,
        @SerializedName("challengesMentalChallengeDetailInitialStartButtonTitle")
        private val challengesMentalChallengeDetailInitialStartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailInitialWarningText")
        private val challengesMentalChallengeDetailInitialWarningText: String,
        @SerializedName("challengesMentalChallengeDetailAttemptedStartButtonTitle")
        private val challengesMentalChallengeDetailAttemptedStartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailActiveCaption")
        private val challengesMentalChallengeDetailActiveCaption: String,
        @SerializedName("challengesMentalChallengeDetailCheckPendingWarningText")
        private val challengesMentalChallengeDetailCheckPendingWarningText: String,
        @SerializedName("challengesMentalChallengeDetailFailedCaption") 
        private val challengesMentalChallengeDetailFailedCaption: String,

        ) {

        // This is value equality. Two instances are equal when the type and every text match, and
        // the first mismatch returns false without checking the rest.
        override fun equals(other: Any?): Boolean {
            // Returning early on the same reference skips all the field comparisons.
            if (this === other) return true
            // The class is not open, so this type check accepts only ChallengeDetail itself. A
            // subclass can never break symmetry.
            if (other !is ChallengeDetail) return false

            // The type is compared first, so a Sport and a Mental detail are told apart before any
            // string is compared.
            if (this.goalListingType != other.goalListingType) return false

            if (challengesSportChallengeDetailInstructionTitle != other.challengesSportChallengeDetailInstructionTitle) return false
            if (challengesSportChallengeDetailFindOutMoreTitle != other.challengesSportChallengeDetailFindOutMoreTitle) return false
            if (challengesSportChallengeDetailFindOutMoreText != other.challengesSportChallengeDetailFindOutMoreText) return false
            if (challengesSportChallengeDetailInitialStartButtonTitle != other.challengesSportChallengeDetailInitialStartButtonTitle) return false
            if (challengesSportChallengeDetailInitialWarningText != other.challengesSportChallengeDetailInitialWarningText) return false
            // This is the one nullable Sport text, so the JSON may omit it. Kotlin's != is
            // null-safe: two nulls compare equal, and null against a string compares unequal, with
            // no exception.
            if (challengesSportChallengeDetailNoRestartWarningText != other.challengesSportChallengeDetailNoRestartWarningText) return false
            if (challengesSportChallengeDetailAttemptedStartButtonTitle != other.challengesSportChallengeDetailAttemptedStartButtonTitle) return false
            if (challengesSportChallengeDetailActiveCaption != other.challengesSportChallengeDetailActiveCaption) return false
            if (challengesSportChallengeDetailCheckPendingWarningText != other.challengesSportChallengeDetailCheckPendingWarningText) return false
            if (challengesSportChallengeDetailInfoCardLearnMoreButtonTitle != other.challengesSportChallengeDetailInfoCardLearnMoreButtonTitle) return false
            if (challengesSportChallengeDetailFailedCaption != other.challengesSportChallengeDetailFailedCaption) return false
            if (challengesSportChallengeDetailCompletedCaption != other.challengesSportChallengeDetailCompletedCaption) return false
            if (challengesSportChallengeDetailRestartButtonTitle != other.challengesSportChallengeDetailRestartButtonTitle) return false
            if (challengesSportChallengeDetailStatusCardPendingTitle != other.challengesSportChallengeDetailStatusCardPendingTitle) return false
            if (challengesSportChallengeDetailStatusCardPendingDescription != other.challengesSportChallengeDetailStatusCardPendingDescription) return false
            if (challengesSportChallengeDetailStatusCardSuccessTitle != other.challengesSportChallengeDetailStatusCardSuccessTitle) return false
            if (challengesSportChallengeDetailStatusCardSuccessDescription != other.challengesSportChallengeDetailStatusCardSuccessDescription) return false
            if (challengesSportChallengeDetailStatusCardFailedTitle != other.challengesSportChallengeDetailStatusCardFailedTitle) return false
            if (challengesSportChallengeDetailStatusCardFailedDescription != other.challengesSportChallengeDetailStatusCardFailedDescription) return false
            if (challengesSportChallengeDetailStatusCardButtonTitle != other.challengesSportChallengeDetailStatusCardButtonTitle) return false

            if (challengesMentalChallengeDetailInstructionTitle != other.challengesMentalChallengeDetailInstructionTitle) return false
            if (challengesMentalChallengeDetailFindOutMoreTitle != other.challengesMentalChallengeDetailFindOutMoreTitle) return false
            if (challengesMentalChallengeDetailFindOutMoreText != other.challengesMentalChallengeDetailFindOutMoreText) return false
            if (challengesMentalChallengeDetailInitialStartButtonTitle != other.challengesMentalChallengeDetailInitialStartButtonTitle) return false
            if (challengesMentalChallengeDetailInitialWarningText != other.challengesMentalChallengeDetailInitialWarningText) return false
            if (challengesMentalChallengeDetailAttemptedStartButtonTitle != other.challengesMentalChallengeDetailAttemptedStartButtonTitle) return false
            if (challengesMentalChallengeDetailActiveCaption != other.challengesMentalChallengeDetailActiveCaption) return false
            if (challengesMentalChallengeDetailCheckPendingWarningText != other.challengesMentalChallengeDetailCheckPendingWarningText) return false
            if (challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle != other.challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle) return false
            if (challengesMentalChallengeDetailFailedCaption != other.challengesMentalChallengeDetailFailedCaption) return false
            if (challengesMentalChallengeDetailCompletedCaption != other.challengesMentalChallengeDetailCompletedCaption) return false
            if (challengesMentalChallengeDetailRestartButtonTitle != other.challengesMentalChallengeDetailRestartButtonTitle) return false
            if (challengesMentalChallengeDetailStatusCardPendingTitle != other.challengesMentalChallengeDetailStatusCardPendingTitle) return false
            if (challengesMentalChallengeDetailStatusCardPendingDescription != other.challengesMentalChallengeDetailStatusCardPendingDescription) return false
            if (challengesMentalChallengeDetailStatusCardSuccessTitle != other.challengesMentalChallengeDetailStatusCardSuccessTitle) return false
            if (challengesMentalChallengeDetailStatusCardSuccessDescription != other.challengesMentalChallengeDetailStatusCardSuccessDescription) return false
            if (challengesMentalChallengeDetailStatusCardFailedTitle != other.challengesMentalChallengeDetailStatusCardFailedTitle) return false
            if (challengesMentalChallengeDetailStatusCardFailedDescription != other.challengesMentalChallengeDetailStatusCardFailedDescription) return false
            if (challengesMentalChallengeDetailStatusCardButtonTitle != other.challengesMentalChallengeDetailStatusCardButtonTitle) return false

            if (challengesSportChallengeDetailChallengeResetDialogTitle != other.challengesSportChallengeDetailChallengeResetDialogTitle) return false
            if (challengesSportChallengeDetailChallengeResetDialogDescription != other.challengesSportChallengeDetailChallengeResetDialogDescription) return false
            if (challengesSportChallengeDetailChallengeResetDialogPrimaryTitle != other.challengesSportChallengeDetailChallengeResetDialogPrimaryTitle) return false
            if (challengesSportChallengeDetailChallengeResetDialogSecondaryTitle != other.challengesSportChallengeDetailChallengeResetDialogSecondaryTitle) return false

            if (challengesMentalChallengeDetailMindShineUnregisteredDialogTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogTitle) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogDescription != other.challengesMentalChallengeDetailMindShineUnregisteredDialogDescription) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle) return false
            if (challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle != other.challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle) return false

            if (challengesMentalChallengeDetailMindShineRegisteredDialogTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogTitle) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogDescription != other.challengesMentalChallengeDetailMindShineRegisteredDialogDescription) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle) return false
            if (challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle != other.challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle) return false

            if (challengesSportChallengeDetailFitnessAppDialogTitle != other.challengesSportChallengeDetailFitnessAppDialogTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogDescription != other.challengesSportChallengeDetailFitnessAppDialogDescription) return false
            if (challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailFitnessAppDialogTextButtonTitle != other.challengesSportChallengeDetailFitnessAppDialogTextButtonTitle) return false

            if (challengesSportChallengeDetailActivitySuccessCaption != other.challengesSportChallengeDetailActivitySuccessCaption) return false
            if (challengesMentalChallengeDetailActivitySuccessCaption != other.challengesMentalChallengeDetailActivitySuccessCaption) return false
            if (challengesSportChallengeDetailActivityFailedCaption != other.challengesSportChallengeDetailActivityFailedCaption) return false
            if (challengesMentalChallengeDetailActivityFailedCaption != other.challengesMentalChallengeDetailActivityFailedCaption) return false
            if (challengesSportChallengeDetailActivityInReviewCaption != other.challengesSportChallengeDetailActivityInReviewCaption) return false
            if (challengesMentalChallengeDetailActivityInReviewCaption != other.challengesMentalChallengeDetailActivityInReviewCaption) return false
            if (challengesSportChallengeDetailResetActionMenuTitle != other.challengesSportChallengeDetailResetActionMenuTitle) return false
            if (challengesMentalChallengeDetailResetActionMenuTitle != other.challengesMentalChallengeDetailResetActionMenuTitle) return false

            if (challengesSportChallengeDetailSingleThumbnail != other.challengesSportChallengeDetailSingleThumbnail) return false
            if (challengesSportChallengeDetailMultipleThumbnail != other.challengesSportChallengeDetailMultipleThumbnail) return false

            if (komoot != other.komoot) return false

            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle) return false

            if (challengesSportChallengeDetailKomootChallengesDialogTitle != other.challengesSportChallengeDetailKomootChallengesDialogTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogDescription != other.challengesSportChallengeDetailKomootChallengesDialogDescription) return false
            if (challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle) return false

            if (challengesSportChallengeDetailOtherChallengesDialogTitle != other.challengesSportChallengeDetailOtherChallengesDialogTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogDescription != other.challengesSportChallengeDetailOtherChallengesDialogDescription) return false
            if (challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle) return false
            if (challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle != other.challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle) return false

            if (challengeDetailExerciseDetailContextMenu != other.challengeDetailExerciseDetailContextMenu) return false
            if (challengeDetailRecaptureTrainingContextMenu != other.challengeDetailRecaptureTrainingContextMenu) return false
            if (challengeDetailFailedActivityInfoPageContextMenu != other.challengeDetailFailedActivityInfoPageContextMenu) return false

            if (progressIndicator != other.progressIndicator) return false

            if (selfValidationButtonTitle != other.selfValidationButtonTitle) return false
            if (selfValidationWarningText != other.selfValidationWarningText) return false

            if (challengesMixedChallengeDetailRecordTrainingDialogTitle != other.challengesMixedChallengeDetailRecordTrainingDialogTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogDescription != other.challengesMixedChallengeDetailRecordTrainingDialogDescription) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle) return false
            if (challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle != other.challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle) return false

            if (recaptureDatePickerDetails != other.recaptureDatePickerDetails) return false
            if (goalAndChallengeInactiveWarningText != other.goalAndChallengeInactiveWarningText) return false

            if (challengesNonRepeatableChallengeWarningText != other.challengesNonRepeatableChallengeWarningText) return false
            if (inAppFeedback != other.inAppFeedback) return false

            if (challengesActivitySubHeadline != other.challengesActivitySubHeadline) return false
            return true
        }

        

        // The previous-activities title has no @SerializedName, so its JSON key is the property
        // name under Gson's default naming. The two no-restart dialog texts are optional and may
        // be null.
        class Dialog(

            val challengesSportChallengeDetailPreviousActivitiesTitle: String,
            @SerializedName("challengesSportChallengeDetailNoRestartWarningDialogTitle")
            val challengesSportChallengeDetailNoRestartWarningDialogTitle: String?,
            @SerializedName("challengesSportChallengeDetailNoRestartWarningDialogDescription")
            val challengesSportChallengeDetailNoRestartWarningDialogDescription: String?,
        ) {

            /**
             * This is value equality over the three texts, checked in order, with the first
             * mismatch returning false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Dialog) return false

                if (challengesSportChallengeDetailPreviousActivitiesTitle != other.challengesSportChallengeDetailPreviousActivitiesTitle) return false

                // The title and description are nullable and may be missing from the JSON. Through
                // !=, two missing values count as equal.
                if (challengesSportChallengeDetailNoRestartWarningDialogTitle != other.challengesSportChallengeDetailNoRestartWarningDialogTitle) return false
                if (challengesSportChallengeDetailNoRestartWarningDialogDescription != other.challengesSportChallengeDetailNoRestartWarningDialogDescription) return false
                return true
            }

        }
    }

    /**
     * These texts hold the four parts of the connect-tracker dialog: title, description, yes
     * button and no button. All four are declared non-null, but a key missing from the JSON can
     * still leave a field null when Gson fills the object.
     */
    class Komoot(
        @SerializedName("komootConnectTrackerDialogTitle")
        private val komootConnectTrackerDialogTitle: String,
        @SerializedName("komootConnectTrackerDialogDescription")
        private val komootConnectTrackerDialogDescription: String,
        @SerializedName("komootConnectTrackerDialogButtonYesTitle")
        private val komootConnectTrackerDialogButtonYesTitle: String,
        @SerializedName("komootConnectTrackerDialogButtonNoTitle")
        private val komootConnectTrackerDialogButtonNoTitle: String
    ) {

        /**
         * Two Komoot instances are equal only when all four dialog texts match. Nulls compare
         * equal through the null-safe !=.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Komoot) return false

            if (komootConnectTrackerDialogTitle != other.komootConnectTrackerDialogTitle) return false
            if (komootConnectTrackerDialogDescription != other.komootConnectTrackerDialogDescription) return false
            if (komootConnectTrackerDialogButtonYesTitle != other.komootConnectTrackerDialogButtonYesTitle) return false
            if (komootConnectTrackerDialogButtonNoTitle != other.komootConnectTrackerDialogButtonNoTitle) return false

            return true
        }

    }
}
