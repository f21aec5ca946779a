package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Holds the single komoot value read from the JSON key "komoot". It is declared non-nullable, so
 * the JSON is expected to include that key. Gson sets the field by reflection, not through
 * Kotlin's constructor checks. The field is private, and no accessor is declared on this class.
 */
class GoalListingTextConfig(
    @SerializedName("komoot")
    private val komoot: Komoot,
) {

    class ChallengeDetail internal constructor(
        val goalListingType: GoalListingTypes,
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
        @SerializedName("challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle")
        private val challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailFailedCaption")
        private val challengesMentalChallengeDetailFailedCaption: String,
        @SerializedName("challengesMentalChallengeDetailCompletedCaption")
        private val challengesMentalChallengeDetailCompletedCaption: String,
        @SerializedName("challengesMentalChallengeDetailRestartButtonTitle")
        private val challengesMentalChallengeDetailRestartButtonTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardPendingTitle")
        private val challengesMentalChallengeDetailStatusCardPendingTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardPendingDescription")
        private val challengesMentalChallengeDetailStatusCardPendingDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardSuccessTitle")
        private val challengesMentalChallengeDetailStatusCardSuccessTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardSuccessDescription")
        private val challengesMentalChallengeDetailStatusCardSuccessDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardFailedTitle")
        private val challengesMentalChallengeDetailStatusCardFailedTitle: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardFailedDescription")
        private val challengesMentalChallengeDetailStatusCardFailedDescription: String,
        @SerializedName("challengesMentalChallengeDetailStatusCardButtonTitle")
        private val challengesMentalChallengeDetailStatusCardButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogTitle")
        private val challengesSportChallengeDetailChallengeResetDialogTitle: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogDescription")
        private val challengesSportChallengeDetailChallengeResetDialogDescription: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogPrimaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogPrimaryTitle: String,
        @SerializedName("challengesSportChallengeDetailChallengeResetDialogSecondaryTitle")
        private val challengesSportChallengeDetailChallengeResetDialogSecondaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogDescription")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogDescription: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle")
        private val challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogDescription")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogDescription: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle: String,
        @SerializedName("challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle")
        private val challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogTitle")
        private val challengesSportChallengeDetailFitnessAppDialogTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogDescription")
        private val challengesSportChallengeDetailFitnessAppDialogDescription: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle")
        private val challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailFitnessAppDialogTextButtonTitle")
        private val challengesSportChallengeDetailFitnessAppDialogTextButtonTitle: String,
        @SerializedName("challengesSportChallengeDetailActivitySuccessCaption")
        private val challengesSportChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivitySuccessCaption")
        private val challengesMentalChallengeDetailActivitySuccessCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityFailedCaption")
        private val challengesSportChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityFailedCaption")
        private val challengesMentalChallengeDetailActivityFailedCaption: String?,
        @SerializedName("challengesSportChallengeDetailActivityInReviewCaption")
        private val challengesSportChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("challengesMentalChallengeDetailActivityInReviewCaption")
        private val challengesMentalChallengeDetailActivityInReviewCaption: String?,
        @SerializedName("challengesSportChallengeDetailResetActionMenuTitle")
        private val challengesSportChallengeDetailResetActionMenuTitle: String?,
        @SerializedName("challengesMentalChallengeDetailResetActionMenuTitle")
        private val challengesMentalChallengeDetailResetActionMenuTitle: String?,
        @SerializedName("challengesSportChallengeDetailSingleThumbnail")
        private val challengesSportChallengeDetailSingleThumbnail: String?,
        @SerializedName("challengesSportChallengeDetailMultipleThumbnail")
        private val challengesSportChallengeDetailMultipleThumbnail: String?,
        @SerializedName("komoot")
        private val komoot: Komoot?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle")
        private val challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTitle")
        val challengesSportChallengeDetailKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogDescription")
        val challengesSportChallengeDetailKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle")
        val challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle")
        val challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogTitle")
        private val challengesSportChallengeDetailOtherChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogDescription")
        private val challengesSportChallengeDetailOtherChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle")
        private val challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle")
        private val challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle: String?,
        @SerializedName("challengeDetailExerciseDetailContextMenu")
        val challengeDetailExerciseDetailContextMenu: String?,
        @SerializedName("challengeDetailRecaptureTrainingContextMenu")
        val challengeDetailRecaptureTrainingContextMenu: String?,
        @SerializedName("challengeDetailFailedActivityInfoPageContextMenu")
        val challengeDetailFailedActivityInfoPageContextMenu: String?,
        @SerializedName("progressIndicator")
        val progressIndicator: ProgressIndicator?,
        @SerializedName("selfValidationButtonTitle")
        val selfValidationButtonTitle: String?,
        @SerializedName("selfValidationWarningText")
        val selfValidationWarningText: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogDescription")
        val challengesMixedChallengeDetailRecordTrainingDialogDescription: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle")
        val challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle: String?,
        @SerializedName("recaptureDatePickerDetails")
        val recaptureDatePickerDetails: RecaptureDatePickerDetails?,
        @SerializedName("goalAndChallengeInactiveWarningText")
        val goalAndChallengeInactiveWarningText: String?,
        @SerializedName("challengesNonRepeatableChallengeWarningText")
        val challengesNonRepeatableChallengeWarningText: String?,
        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback?,
        @SerializedName("challengesActivitySubHeadline")
        val challengesActivitySubHeadline: String?,
    ) {

        // The copy helper sits in the companion because it has to read the private fields of
        // another ChallengeDetail. A top-level or extension function could see only the public
        // vals. @JvmStatic lets Java code call it as ChallengeDetail.withGoalListingTypes(detail,
        // type) without going through Companion.
        companion object {
            /**
             * Returns a copy of [detail] with the given [goalListingTypes].
             */
            @JvmStatic
            fun withGoalListingTypes(
                detail: ChallengeDetail,
                goalListingTypes: GoalListingTypes,
            ): ChallengeDetail {
                // This copies every field except goalListingType from detail, which is left
                // unchanged. Each parameter is named, and none of them has a default value. So
                // adding a constructor parameter breaks this call at compile time until it is
                // passed here too, which stops a new field from being dropped on copy. Many
                // parameters are Strings next to each other. Passing them by position instead of
                // by name would let two texts swap without any compile error. Nested values such
                // as komoot, progressIndicator, recaptureDatePickerDetails and inAppFeedback are
                // passed as references. The copy and detail therefore share those objects, and
                // only the outer ChallengeDetail is new. A null in detail stays null in the copy.
                return ChallengeDetail(
                    goalListingType = goalListingTypes,
                    challengesSportChallengeDetailInstructionTitle = detail.challengesSportChallengeDetailInstructionTitle,
                    challengesSportChallengeDetailFindOutMoreTitle = detail.challengesSportChallengeDetailFindOutMoreTitle,
                    challengesSportChallengeDetailFindOutMoreText = detail.challengesSportChallengeDetailFindOutMoreText,
                    challengesSportChallengeDetailInitialStartButtonTitle = detail.challengesSportChallengeDetailInitialStartButtonTitle,
                    challengesSportChallengeDetailInitialWarningText = detail.challengesSportChallengeDetailInitialWarningText,
                    challengesSportChallengeDetailNoRestartWarningText = detail.challengesSportChallengeDetailNoRestartWarningText,
                    challengesSportChallengeDetailAttemptedStartButtonTitle = detail.challengesSportChallengeDetailAttemptedStartButtonTitle,
                    challengesSportChallengeDetailActiveCaption = detail.challengesSportChallengeDetailActiveCaption,
                    challengesSportChallengeDetailCheckPendingWarningText = detail.challengesSportChallengeDetailCheckPendingWarningText,
                    challengesSportChallengeDetailInfoCardLearnMoreButtonTitle = detail.challengesSportChallengeDetailInfoCardLearnMoreButtonTitle,
                    challengesSportChallengeDetailFailedCaption = detail.challengesSportChallengeDetailFailedCaption,
                    challengesSportChallengeDetailCompletedCaption = detail.challengesSportChallengeDetailCompletedCaption,
                    challengesSportChallengeDetailRestartButtonTitle = detail.challengesSportChallengeDetailRestartButtonTitle,
                    challengesSportChallengeDetailStatusCardPendingTitle = detail.challengesSportChallengeDetailStatusCardPendingTitle,
                    challengesSportChallengeDetailStatusCardPendingDescription = detail.challengesSportChallengeDetailStatusCardPendingDescription,
                    challengesSportChallengeDetailStatusCardSuccessTitle = detail.challengesSportChallengeDetailStatusCardSuccessTitle,
                    challengesSportChallengeDetailStatusCardSuccessDescription = detail.challengesSportChallengeDetailStatusCardSuccessDescription,
                    challengesSportChallengeDetailStatusCardFailedTitle = detail.challengesSportChallengeDetailStatusCardFailedTitle,
                    challengesSportChallengeDetailStatusCardFailedDescription = detail.challengesSportChallengeDetailStatusCardFailedDescription,
                    challengesSportChallengeDetailStatusCardButtonTitle = detail.challengesSportChallengeDetailStatusCardButtonTitle,
                    challengesMentalChallengeDetailInstructionTitle = detail.challengesMentalChallengeDetailInstructionTitle,
                    challengesMentalChallengeDetailFindOutMoreTitle = detail.challengesMentalChallengeDetailFindOutMoreTitle,
                    challengesMentalChallengeDetailFindOutMoreText = detail.challengesMentalChallengeDetailFindOutMoreText,
                    challengesMentalChallengeDetailInitialStartButtonTitle = detail.challengesMentalChallengeDetailInitialStartButtonTitle,
                    challengesMentalChallengeDetailInitialWarningText = detail.challengesMentalChallengeDetailInitialWarningText,
                    challengesMentalChallengeDetailAttemptedStartButtonTitle = detail.challengesMentalChallengeDetailAttemptedStartButtonTitle,
                    challengesMentalChallengeDetailActiveCaption = detail.challengesMentalChallengeDetailActiveCaption,
                    challengesMentalChallengeDetailCheckPendingWarningText = detail.challengesMentalChallengeDetailCheckPendingWarningText,
                    challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle = detail.challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle,
                    challengesMentalChallengeDetailFailedCaption = detail.challengesMentalChallengeDetailFailedCaption,
                    challengesMentalChallengeDetailCompletedCaption = detail.challengesMentalChallengeDetailCompletedCaption,
                    challengesMentalChallengeDetailRestartButtonTitle = detail.challengesMentalChallengeDetailRestartButtonTitle,
                    challengesMentalChallengeDetailStatusCardPendingTitle = detail.challengesMentalChallengeDetailStatusCardPendingTitle,
                    challengesMentalChallengeDetailStatusCardPendingDescription = detail.challengesMentalChallengeDetailStatusCardPendingDescription,
                    challengesMentalChallengeDetailStatusCardSuccessTitle = detail.challengesMentalChallengeDetailStatusCardSuccessTitle,
                    challengesMentalChallengeDetailStatusCardSuccessDescription = detail.challengesMentalChallengeDetailStatusCardSuccessDescription,
                    challengesMentalChallengeDetailStatusCardFailedTitle = detail.challengesMentalChallengeDetailStatusCardFailedTitle,
                    challengesMentalChallengeDetailStatusCardFailedDescription = detail.challengesMentalChallengeDetailStatusCardFailedDescription,
                    challengesMentalChallengeDetailStatusCardButtonTitle = detail.challengesMentalChallengeDetailStatusCardButtonTitle,
                    challengesSportChallengeDetailChallengeResetDialogTitle = detail.challengesSportChallengeDetailChallengeResetDialogTitle,
                    challengesSportChallengeDetailChallengeResetDialogDescription = detail.challengesSportChallengeDetailChallengeResetDialogDescription,
                    challengesSportChallengeDetailChallengeResetDialogPrimaryTitle = detail.challengesSportChallengeDetailChallengeResetDialogPrimaryTitle,
                    challengesSportChallengeDetailChallengeResetDialogSecondaryTitle = detail.challengesSportChallengeDetailChallengeResetDialogSecondaryTitle,
                    challengesMentalChallengeDetailMindShineUnregisteredDialogTitle = detail.challengesMentalChallengeDetailMindShineUnregisteredDialogTitle,
                    challengesMentalChallengeDetailMindShineUnregisteredDialogDescription = detail.challengesMentalChallengeDetailMindShineUnregisteredDialogDescription,
                    challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle = detail.challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle,
                    challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle = detail.challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle,
                    challengesMentalChallengeDetailMindShineRegisteredDialogTitle = detail.challengesMentalChallengeDetailMindShineRegisteredDialogTitle,
                    challengesMentalChallengeDetailMindShineRegisteredDialogDescription = detail.challengesMentalChallengeDetailMindShineRegisteredDialogDescription,
                    challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle = detail.challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle,
                    challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle = detail.challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle,
                    challengesSportChallengeDetailFitnessAppDialogTitle = detail.challengesSportChallengeDetailFitnessAppDialogTitle,
                    challengesSportChallengeDetailFitnessAppDialogDescription = detail.challengesSportChallengeDetailFitnessAppDialogDescription,
                    challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle = detail.challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle,
                    challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle = detail.challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle,
                    challengesSportChallengeDetailFitnessAppDialogTextButtonTitle = detail.challengesSportChallengeDetailFitnessAppDialogTextButtonTitle,
                    challengesSportChallengeDetailActivitySuccessCaption = detail.challengesSportChallengeDetailActivitySuccessCaption,
                    challengesMentalChallengeDetailActivitySuccessCaption = detail.challengesMentalChallengeDetailActivitySuccessCaption,
                    challengesSportChallengeDetailActivityFailedCaption = detail.challengesSportChallengeDetailActivityFailedCaption,
                    challengesMentalChallengeDetailActivityFailedCaption = detail.challengesMentalChallengeDetailActivityFailedCaption,
                    challengesSportChallengeDetailActivityInReviewCaption = detail.challengesSportChallengeDetailActivityInReviewCaption,
                    challengesMentalChallengeDetailActivityInReviewCaption = detail.challengesMentalChallengeDetailActivityInReviewCaption,
                    challengesSportChallengeDetailResetActionMenuTitle = detail.challengesSportChallengeDetailResetActionMenuTitle,
                    challengesMentalChallengeDetailResetActionMenuTitle = detail.challengesMentalChallengeDetailResetActionMenuTitle,
                    challengesSportChallengeDetailSingleThumbnail = detail.challengesSportChallengeDetailSingleThumbnail,
                    challengesSportChallengeDetailMultipleThumbnail = detail.challengesSportChallengeDetailMultipleThumbnail,
                    komoot = detail.komoot,
                    challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle = detail.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle,
                    challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription = detail.challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription,
                    challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle = detail.challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle,
                    challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle = detail.challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle,
                    challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle = detail.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle,
                    challengesSportChallengeDetailKomootChallengesDialogTitle = detail.challengesSportChallengeDetailKomootChallengesDialogTitle,
                    challengesSportChallengeDetailKomootChallengesDialogDescription = detail.challengesSportChallengeDetailKomootChallengesDialogDescription,
                    challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle = detail.challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle,
                    challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle = detail.challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle,
                    challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle = detail.challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle,
                    challengesSportChallengeDetailOtherChallengesDialogTitle = detail.challengesSportChallengeDetailOtherChallengesDialogTitle,
                    challengesSportChallengeDetailOtherChallengesDialogDescription = detail.challengesSportChallengeDetailOtherChallengesDialogDescription,
                    challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle = detail.challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle,
                    challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle = detail.challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle,
                    challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle = detail.challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle,
                    challengeDetailExerciseDetailContextMenu = detail.challengeDetailExerciseDetailContextMenu,
                    challengeDetailRecaptureTrainingContextMenu = detail.challengeDetailRecaptureTrainingContextMenu,
                    challengeDetailFailedActivityInfoPageContextMenu = detail.challengeDetailFailedActivityInfoPageContextMenu,
                    progressIndicator = detail.progressIndicator,
                    selfValidationButtonTitle = detail.selfValidationButtonTitle,
                    selfValidationWarningText = detail.selfValidationWarningText,
                    challengesMixedChallengeDetailRecordTrainingDialogTitle = detail.challengesMixedChallengeDetailRecordTrainingDialogTitle,
                    challengesMixedChallengeDetailRecordTrainingDialogDescription = detail.challengesMixedChallengeDetailRecordTrainingDialogDescription,
                    challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle = detail.challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle,
                    challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle = detail.challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle,
                    challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle = detail.challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle,
                    recaptureDatePickerDetails = detail.recaptureDatePickerDetails,
                    goalAndChallengeInactiveWarningText = detail.goalAndChallengeInactiveWarningText,
                    challengesNonRepeatableChallengeWarningText = detail.challengesNonRepeatableChallengeWarningText,
                    inAppFeedback = detail.inAppFeedback,
                    challengesActivitySubHeadline = detail.challengesActivitySubHeadline,
                )
            }
        }
    }
}
