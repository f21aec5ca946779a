package de.ey.challenge.goallisting.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import de.ey.challenge.configurations.GoalListingTypes

@StabilityInferred(parameters = 0)
class GoalListingTextConfig {

    /**
     * Gson fills this by reflection, so a JSON object without "komoot" leaves it null despite the
     * non-null type.
     */
    @SerializedName("komoot")
    private val komoot: Komoot

    /**
     * ChallengeDetail has no no-argument constructor, so Gson builds it without running the
     * constructor below. Gson sets only the keys present in the JSON. Any missing key leaves its
     * field null, even one declared as a non-null String.
     */
    @StabilityInferred(parameters = 0)
    class ChallengeDetail {
        /**
         * Almost every parameter is a String or String?, so inserting, removing or swapping one
         * still compiles for positional calls while each text lands in its neighbour's field. Call
         * this with named arguments. Everything up to the sport fitness app dialog is non-null,
         * except the sport no-restart warning. Everything from the activity captions onward
         * accepts null, so readers of those fields must handle an absent text.
         */
        constructor(goalListingTypes: GoalListingTypes, challengesSportChallengeDetailInstructionTitle: String, challengesSportChallengeDetailFindOutMoreTitle: String, challengesSportChallengeDetailFindOutMoreText: String, challengesSportChallengeDetailInitialStartButtonTitle: String, challengesSportChallengeDetailInitialWarningText: String, challengesSportChallengeDetailNoRestartWarningText: String?, challengesSportChallengeDetailAttemptedStartButtonTitle: String, challengesSportChallengeDetailActiveCaption: String, challengesSportChallengeDetailCheckPendingWarningText: String, challengesSportChallengeDetailInfoCardLearnMoreButtonTitle: String, challengesSportChallengeDetailFailedCaption: String, challengesSportChallengeDetailCompletedCaption: String, challengesSportChallengeDetailRestartButtonTitle: String, challengesSportChallengeDetailStatusCardPendingTitle: String, challengesSportChallengeDetailStatusCardPendingDescription: String, challengesSportChallengeDetailStatusCardSuccessTitle: String, challengesSportChallengeDetailStatusCardSuccessDescription: String, challengesSportChallengeDetailStatusCardFailedTitle: String, challengesSportChallengeDetailStatusCardFailedDescription: String, challengesSportChallengeDetailStatusCardButtonTitle: String, challengesMentalChallengeDetailInstructionTitle: String, challengesMentalChallengeDetailFindOutMoreTitle: String, challengesMentalChallengeDetailFindOutMoreText: String, challengesMentalChallengeDetailInitialStartButtonTitle: String, challengesMentalChallengeDetailInitialWarningText: String, challengesMentalChallengeDetailAttemptedStartButtonTitle: String, challengesMentalChallengeDetailActiveCaption: String, challengesMentalChallengeDetailCheckPendingWarningText: String, challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle: String, challengesMentalChallengeDetailFailedCaption: String, challengesMentalChallengeDetailCompletedCaption: String, challengesMentalChallengeDetailRestartButtonTitle: String, challengesMentalChallengeDetailStatusCardPendingTitle: String, challengesMentalChallengeDetailStatusCardPendingDescription: String, challengesMentalChallengeDetailStatusCardSuccessTitle: String, challengesMentalChallengeDetailStatusCardSuccessDescription: String, challengesMentalChallengeDetailStatusCardFailedTitle: String, challengesMentalChallengeDetailStatusCardFailedDescription: String, challengesMentalChallengeDetailStatusCardButtonTitle: String, challengesSportChallengeDetailChallengeResetDialogTitle: String, challengesSportChallengeDetailChallengeResetDialogDescription: String, challengesSportChallengeDetailChallengeResetDialogPrimaryTitle: String, challengesSportChallengeDetailChallengeResetDialogSecondaryTitle: String, challengesMentalChallengeDetailMindShineUnregisteredDialogTitle: String, challengesMentalChallengeDetailMindShineUnregisteredDialogDescription: String, challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle: String, challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle: String, challengesMentalChallengeDetailMindShineRegisteredDialogTitle: String, challengesMentalChallengeDetailMindShineRegisteredDialogDescription: String, challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle: String, challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle: String, challengesSportChallengeDetailFitnessAppDialogTitle: String, challengesSportChallengeDetailFitnessAppDialogDescription: String, challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle: String, challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle: String, challengesSportChallengeDetailFitnessAppDialogTextButtonTitle: String, challengesSportChallengeDetailActivitySuccessCaption: String?, challengesMentalChallengeDetailActivitySuccessCaption: String?, challengesSportChallengeDetailActivityFailedCaption: String?, challengesMentalChallengeDetailActivityFailedCaption: String?, challengesSportChallengeDetailActivityInReviewCaption: String?, challengesMentalChallengeDetailActivityInReviewCaption: String?, challengesSportChallengeDetailResetActionMenuTitle: String?, challengesMentalChallengeDetailResetActionMenuTitle: String?, challengesSportChallengeDetailSingleThumbnail: String?, challengesSportChallengeDetailMultipleThumbnail: String?, komoot: Komoot?, challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle: String?, challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription: String?, challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle: String?, challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle: String?, challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle: String?, challengesSportChallengeDetailKomootChallengesDialogTitle: String?, challengesSportChallengeDetailKomootChallengesDialogDescription: String?, challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle: String?, challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle: String?, challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle: String?, challengesSportChallengeDetailOtherChallengesDialogTitle: String?, challengesSportChallengeDetailOtherChallengesDialogDescription: String?, challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle: String?, challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle: String?, challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle: String?, challengeDetailExerciseDetailContextMenu: String?, challengeDetailRecaptureTrainingContextMenu: String?, challengeDetailFailedActivityInfoPageContextMenu: String?, progressIndicator: ProgressIndicator?, selfValidationButtonTitle: String?, selfValidationWarningText: String?, challengesMixedChallengeDetailRecordTrainingDialogTitle: String?, challengesMixedChallengeDetailRecordTrainingDialogDescription: String?, challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle: String?, challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle: String?, challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle: String?, recaptureDatePickerDetails: RecaptureDatePickerDetails?, goalAndChallengeInactiveWarningText: String?, challengesNonRepeatableChallengeWarningText: String?, inAppFeedback: InAppFeedback?, challengesActivitySubHeadline: String?) {
            // None of the vals below has an initializer, so Kotlin requires each to be assigned
            // here exactly once. Dropping an assignment stops the class compiling, and adding a
            // field means adding a parameter for it.
            this.goalListingType = goalListingTypes
            this.challengesSportChallengeDetailInstructionTitle = challengesSportChallengeDetailInstructionTitle
            this.challengesSportChallengeDetailFindOutMoreTitle = challengesSportChallengeDetailFindOutMoreTitle
            this.challengesSportChallengeDetailFindOutMoreText = challengesSportChallengeDetailFindOutMoreText
            this.challengesSportChallengeDetailInitialStartButtonTitle =
                challengesSportChallengeDetailInitialStartButtonTitle
            this.challengesSportChallengeDetailInitialWarningText =
                challengesSportChallengeDetailInitialWarningText
            this.challengesSportChallengeDetailNoRestartWarningText =
                challengesSportChallengeDetailNoRestartWarningText
            this.challengesSportChallengeDetailAttemptedStartButtonTitle =
                challengesSportChallengeDetailAttemptedStartButtonTitle
            this.challengesSportChallengeDetailActiveCaption =
                challengesSportChallengeDetailActiveCaption
            this.challengesSportChallengeDetailCheckPendingWarningText =
                challengesSportChallengeDetailCheckPendingWarningText
            this.challengesSportChallengeDetailInfoCardLearnMoreButtonTitle =
                challengesSportChallengeDetailInfoCardLearnMoreButtonTitle
            this.challengesSportChallengeDetailFailedCaption =
                challengesSportChallengeDetailFailedCaption
            this.challengesSportChallengeDetailCompletedCaption =
                challengesSportChallengeDetailCompletedCaption
            this.challengesSportChallengeDetailRestartButtonTitle =
                challengesSportChallengeDetailRestartButtonTitle
            this.challengesSportChallengeDetailStatusCardPendingTitle =
                challengesSportChallengeDetailStatusCardPendingTitle
            this.challengesSportChallengeDetailStatusCardPendingDescription =
                challengesSportChallengeDetailStatusCardPendingDescription
            this.challengesSportChallengeDetailStatusCardSuccessTitle =
                challengesSportChallengeDetailStatusCardSuccessTitle
            this.challengesSportChallengeDetailStatusCardSuccessDescription =
                challengesSportChallengeDetailStatusCardSuccessDescription
            this.challengesSportChallengeDetailStatusCardFailedTitle =
                challengesSportChallengeDetailStatusCardFailedTitle
            this.challengesSportChallengeDetailStatusCardFailedDescription =
                challengesSportChallengeDetailStatusCardFailedDescription
            this.challengesSportChallengeDetailStatusCardButtonTitle =
                challengesSportChallengeDetailStatusCardButtonTitle

            // The mental keys mirror the sport keys above, with Mental in place of Sport, minus
            // the no-restart warning. They follow the same order, so a text added for one type can
            // be placed beside its twin in the other block.
            this.challengesMentalChallengeDetailInstructionTitle =
                challengesMentalChallengeDetailInstructionTitle
            this.challengesMentalChallengeDetailFindOutMoreTitle =
                challengesMentalChallengeDetailFindOutMoreTitle
            this.challengesMentalChallengeDetailFindOutMoreText =
                challengesMentalChallengeDetailFindOutMoreText
            this.challengesMentalChallengeDetailInitialStartButtonTitle =
                challengesMentalChallengeDetailInitialStartButtonTitle
            this.challengesMentalChallengeDetailInitialWarningText =
                challengesMentalChallengeDetailInitialWarningText
            this.challengesMentalChallengeDetailAttemptedStartButtonTitle =
                challengesMentalChallengeDetailAttemptedStartButtonTitle
            this.challengesMentalChallengeDetailActiveCaption =
                challengesMentalChallengeDetailActiveCaption
            this.challengesMentalChallengeDetailCheckPendingWarningText =
                challengesMentalChallengeDetailCheckPendingWarningText
            this.challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle =
                challengesMentalChallengeDetailInfoCardLearnMoreButtonTitle
            this.challengesMentalChallengeDetailFailedCaption =
                challengesMentalChallengeDetailFailedCaption
            this.challengesMentalChallengeDetailCompletedCaption =
                challengesMentalChallengeDetailCompletedCaption
            this.challengesMentalChallengeDetailRestartButtonTitle =
                challengesMentalChallengeDetailRestartButtonTitle
            this.challengesMentalChallengeDetailStatusCardPendingTitle =
                challengesMentalChallengeDetailStatusCardPendingTitle
            this.challengesMentalChallengeDetailStatusCardPendingDescription =
                challengesMentalChallengeDetailStatusCardPendingDescription
            this.challengesMentalChallengeDetailStatusCardSuccessTitle =
                challengesMentalChallengeDetailStatusCardSuccessTitle
            this.challengesMentalChallengeDetailStatusCardSuccessDescription =
                challengesMentalChallengeDetailStatusCardSuccessDescription
            this.challengesMentalChallengeDetailStatusCardFailedTitle =
                challengesMentalChallengeDetailStatusCardFailedTitle
            this.challengesMentalChallengeDetailStatusCardFailedDescription =
                challengesMentalChallengeDetailStatusCardFailedDescription
            this.challengesMentalChallengeDetailStatusCardButtonTitle =
                challengesMentalChallengeDetailStatusCardButtonTitle

            // The reset dialog keys end in PrimaryTitle and SecondaryTitle, as do the mental
            // dialog keys below. The fitness app and later dialog keys end in PrimaryButtonTitle
            // and SecondaryButtonTitle. When adding a key, copy the exact form used by its group.
            this.challengesSportChallengeDetailChallengeResetDialogTitle =
                challengesSportChallengeDetailChallengeResetDialogTitle
            this.challengesSportChallengeDetailChallengeResetDialogDescription =
                challengesSportChallengeDetailChallengeResetDialogDescription
            this.challengesSportChallengeDetailChallengeResetDialogPrimaryTitle =
                challengesSportChallengeDetailChallengeResetDialogPrimaryTitle
            this.challengesSportChallengeDetailChallengeResetDialogSecondaryTitle =
                challengesSportChallengeDetailChallengeResetDialogSecondaryTitle

            // This group is mental only. It has two variants, unregistered and registered, each
            // with the same four suffixes: Title, Description, PrimaryTitle and SecondaryTitle.
            this.challengesMentalChallengeDetailMindShineUnregisteredDialogTitle =
                challengesMentalChallengeDetailMindShineUnregisteredDialogTitle
            this.challengesMentalChallengeDetailMindShineUnregisteredDialogDescription =
                challengesMentalChallengeDetailMindShineUnregisteredDialogDescription
            this.challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle =
                challengesMentalChallengeDetailMindShineUnregisteredDialogPrimaryTitle
            this.challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle =
                challengesMentalChallengeDetailMindShineUnregisteredDialogSecondaryTitle
            this.challengesMentalChallengeDetailMindShineRegisteredDialogTitle =
                challengesMentalChallengeDetailMindShineRegisteredDialogTitle
            this.challengesMentalChallengeDetailMindShineRegisteredDialogDescription =
                challengesMentalChallengeDetailMindShineRegisteredDialogDescription
            this.challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle =
                challengesMentalChallengeDetailMindShineRegisteredDialogPrimaryTitle
            this.challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle =
                challengesMentalChallengeDetailMindShineRegisteredDialogSecondaryTitle

            // The fitness app dialog is sport only and has five labels. Its fifth is a text
            // button, the same shape reused by the three dialog groups further down.
            this.challengesSportChallengeDetailFitnessAppDialogTitle =
                challengesSportChallengeDetailFitnessAppDialogTitle
            this.challengesSportChallengeDetailFitnessAppDialogDescription =
                challengesSportChallengeDetailFitnessAppDialogDescription
            this.challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle =
                challengesSportChallengeDetailFitnessAppDialogPrimaryButtonTitle
            this.challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle =
                challengesSportChallengeDetailFitnessAppDialogSecondaryButtonTitle
            this.challengesSportChallengeDetailFitnessAppDialogTextButtonTitle =
                challengesSportChallengeDetailFitnessAppDialogTextButtonTitle

            // From here on, sport and mental variants alternate in pairs rather than sitting in
            // two separate blocks. Both members of each pair may be null independently.
            this.challengesSportChallengeDetailActivitySuccessCaption =
                challengesSportChallengeDetailActivitySuccessCaption
            this.challengesMentalChallengeDetailActivitySuccessCaption =
                challengesMentalChallengeDetailActivitySuccessCaption

            this.challengesSportChallengeDetailActivityFailedCaption =
                challengesSportChallengeDetailActivityFailedCaption
            this.challengesMentalChallengeDetailActivityFailedCaption =
                challengesMentalChallengeDetailActivityFailedCaption

            this.challengesSportChallengeDetailActivityInReviewCaption =
                challengesSportChallengeDetailActivityInReviewCaption
            this.challengesMentalChallengeDetailActivityInReviewCaption =
                challengesMentalChallengeDetailActivityInReviewCaption

            this.challengesSportChallengeDetailResetActionMenuTitle =
                challengesSportChallengeDetailResetActionMenuTitle
            this.challengesMentalChallengeDetailResetActionMenuTitle =
                challengesMentalChallengeDetailResetActionMenuTitle

            // Both thumbnails are plain strings and may be null. Nothing here checks their format.
            this.challengesSportChallengeDetailSingleThumbnail =
                challengesSportChallengeDetailSingleThumbnail
            this.challengesSportChallengeDetailMultipleThumbnail =
                challengesSportChallengeDetailMultipleThumbnail

            // This nullable komoot is a separate field from the outer class's non-null one, and
            // assigning it never fills the other.
            this.komoot = komoot

            // Three sport dialogs share one five-key shape: title, description, primary, secondary
            // and text button. They are NoTrackerKomootChallenges, KomootChallenges and
            // OtherChallenges. All fifteen keys are optional, so a config may supply none of them.
            this.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle =
                challengesSportChallengeDetailNoTrackerKomootChallengesDialogTitle

            this.challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription =
                challengesSportChallengeDetailNoTrackerKomootChallengesDialogDescription

            this.challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle =
                challengesSportChallengeDetailNoTrackerKomootChallengesDialogPrimaryButtonTitle

            this.challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle =
                challengesSportChallengeDetailNoTrackerKomootChallengesDialogSecondaryButtonTitle

            this.challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle =
                challengesSportChallengeDetailNoTrackerKomootChallengesDialogTextButtonTitle

            this.challengesSportChallengeDetailKomootChallengesDialogTitle =
                challengesSportChallengeDetailKomootChallengesDialogTitle

            this.challengesSportChallengeDetailKomootChallengesDialogDescription =
                challengesSportChallengeDetailKomootChallengesDialogDescription

            this.challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle =
                challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle

            this.challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle =
                challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle

            this.challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle =
                challengesSportChallengeDetailKomootChallengesDialogTextButtonTitle

            this.challengesSportChallengeDetailOtherChallengesDialogTitle =
                challengesSportChallengeDetailOtherChallengesDialogTitle

            this.challengesSportChallengeDetailOtherChallengesDialogDescription =
                challengesSportChallengeDetailOtherChallengesDialogDescription

            this.challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle =
                challengesSportChallengeDetailOtherChallengesDialogPrimaryButtonTitle

            this.challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle =
                challengesSportChallengeDetailOtherChallengesDialogSecondaryButtonTitle

            this.challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle =
                challengesSportChallengeDetailOtherChallengesDialogTextButtonTitle

            // These three context menu texts have no sport or mental prefix. One value serves
            // every goal listing type.
            this.challengeDetailExerciseDetailContextMenu =
                challengeDetailExerciseDetailContextMenu

            this.challengeDetailRecaptureTrainingContextMenu =
                challengeDetailRecaptureTrainingContextMenu

            this.challengeDetailFailedActivityInfoPageContextMenu =
                challengeDetailFailedActivityInfoPageContextMenu

            // This is a nested object rather than a string. Like recaptureDatePickerDetails and
            // inAppFeedback below, it is null whenever its key is absent.
            this.progressIndicator =
                progressIndicator

            this.selfValidationButtonTitle = selfValidationButtonTitle
            this.selfValidationWarningText = selfValidationWarningText
            // This dialog group has a TertiaryButtonTitle where the sport dialog groups have a
            // TextButtonTitle. Both are a fifth label, but the keys differ and cannot be shared.
            this.challengesMixedChallengeDetailRecordTrainingDialogTitle = challengesMixedChallengeDetailRecordTrainingDialogTitle
            this.challengesMixedChallengeDetailRecordTrainingDialogDescription = challengesMixedChallengeDetailRecordTrainingDialogDescription
            this.challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle = challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle
            this.challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle = challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle
            this.challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle = challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle
            this.recaptureDatePickerDetails = recaptureDatePickerDetails
            // These two warnings carry no sport or mental prefix and are shared across types. Both
            // may be null.
            this.goalAndChallengeInactiveWarningText = goalAndChallengeInactiveWarningText
            this.challengesNonRepeatableChallengeWarningText = challengesNonRepeatableChallengeWarningText
            this.inAppFeedback = inAppFeedback
            this.challengesActivitySubHeadline = challengesActivitySubHeadline
        }

        val goalListingType: GoalListingTypes

        /**
         * Each key is pinned to the current property name, so renaming the Kotlin property keeps
         * reading the same JSON key. The key must match the JSON exactly, case included, or the
         * field stays null.
         */
        @SerializedName("challengesSportChallengeDetailInstructionTitle")
        private val challengesSportChallengeDetailInstructionTitle: String

        @SerializedName("challengesSportChallengeDetailFindOutMoreTitle")
        private val challengesSportChallengeDetailFindOutMoreTitle: String

        @SerializedName("challengesSportChallengeDetailFindOutMoreText")
        private val challengesSportChallengeDetailFindOutMoreText: String

        @SerializedName("challengesSportChallengeDetailInitialStartButtonTitle")
        private val challengesSportChallengeDetailInitialStartButtonTitle: String //CTA

        @SerializedName("challengesSportChallengeDetailInitialWarningText")
        private val challengesSportChallengeDetailInitialWarningText: String

        /**
         * This text is sport only, and the constructor takes no mental counterpart. It is the only
         * text before the activity captions that may be null.
         */
        @SerializedName("challengesSportChallengeDetailNoRestartWarningText")
        private val challengesSportChallengeDetailNoRestartWarningText: String?

        @SerializedName("challengesSportChallengeDetailAttemptedStartButtonTitle")
        private val challengesSportChallengeDetailAttemptedStartButtonTitle: String //CTA

        @SerializedName("challengesSportChallengeDetailActiveCaption")
        private val challengesSportChallengeDetailActiveCaption: String

        @SerializedName("challengesSportChallengeDetailCheckPendingWarningText")
        private val challengesSportChallengeDetailCheckPendingWarningText: String

        @SerializedName("challengesSportChallengeDetailInfoCardLearnMoreButtonTitle")
        private val challengesSportChallengeDetailInfoCardLearnMoreButtonTitle: String //CTA

        @SerializedName("challengesSportChallengeDetailFailedCaption")
        private val challengesSportChallengeDetailFailedCaption: String

        @SerializedName("challengesSportChallengeDetailCompletedCaption")
        private val challengesSportChallengeDetailCompletedCaption: String

        @SerializedName("challengesSportChallengeDetailRestartButtonTitle")
        private val challengesSportChallengeDetailRestartButtonTitle: String //CTA

        @SerializedName("challengesSportChallengeDetailStatusCardPendingTitle")
        private val challengesSportChallengeDetailStatusCardPendingTitle: String

        @SerializedName("challengesSportChallengeDetailStatusCardPendingDescription")
        private val challengesSportChallengeDetailStatusCardPendingDescription: String

        @SerializedName("challengesSportChallengeDetailStatusCardSuccessTitle")
        private val challengesSportChallengeDetailStatusCardSuccessTitle: String

        @SerializedName("challengesSportChallengeDetailStatusCardSuccessDescription")
        private val challengesSportChallengeDetailStatusCardSuccessDescription: String

        @SerializedName("challengesSportChallengeDetailStatusCardFailedTitle")
        private val challengesSportChallengeDetailStatusCardFailedTitle: String

        @SerializedName("challengesSportChallengeDetailStatusCardFailedDescription")
        private val challengesSportChallengeDetailStatusCardFailedDescription: String

        @SerializedName("challengesSportChallengeDetailStatusCardButtonTitle")
        private val challengesSportChallengeDetailStatusCardButtonTitle: String

        /**
         * These keys must stay in step with the constructor's mental parameters. Each one read
         * here has a matching assignment above.
         */
        @SerializedName("challengesMentalChallengeDetailInstructionTitle")
        private val challengesMentalChallengeDetailInstructionTitle: String

        @SerializedName("challengesMentalChallengeDetailFindOutMoreTitle")
        private val challengesMentalChallengeDetailFindOutMoreTitle: String

        @SerializedName("challengesMentalChallengeDetailFindOutMoreText")
        private val challengesMentalChallengeDetailFindOutMoreText: String

        @SerializedName("challengesMentalChallengeDetailInitialStartButtonTitle")
        private val challengesMentalChallengeDetailInitialStartButtonTitle: String //CTA

        @SerializedName("challengesMentalChallengeDetailInitialWarningText")
        private val challengesMentalChallengeDetailInitialWarningText: String

        @SerializedName("challengesMentalChallengeDetailAttemptedStartButtonTitle")
        private val challengesMentalChallengeDetailAttemptedStartButtonTitle: String //CTA

        @SerializedName("challengesMentalChallengeDetailActiveCaption")
        private val challengesMentalChallengeDetailActiveCaption: String

        @SerializedName("challengesMentalChallengeDetailCheckPendingWarningText")
        private val challengesMentalChallengeDetailCheckPendingWarningText: String

        @SerializedName("challengesMentalChallengeDetailFailedCaption")
        private val challengesMentalChallengeDetailFailedCaption: String

    }
}
