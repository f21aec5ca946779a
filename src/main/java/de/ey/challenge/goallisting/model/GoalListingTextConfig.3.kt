package de.ey.challenge.goallisting.model

import com.google.gson.annotations.SerializedName

/**
 * This class has no state of its own and serves only as a namespace for the nested text models.
 * ChallengeDetail is a nested class, not an inner one, so Gson can create it without an instance
 * of GoalListingTextConfig.
 */
class GoalListingTextConfig {

    class ChallengeDetail(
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

        //komoot dialog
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
        private val challengesSportChallengeDetailKomootChallengesDialogTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogDescription")
        private val challengesSportChallengeDetailKomootChallengesDialogDescription: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle")
        private val challengesSportChallengeDetailKomootChallengesDialogSecondaryButtonTitle: String?,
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
        private val challengeDetailExerciseDetailContextMenu: String?,
        @SerializedName("challengeDetailRecaptureTrainingContextMenu")
        private val challengeDetailRecaptureTrainingContextMenu: String?,
        @SerializedName("challengeDetailFailedActivityInfoPageContextMenu")
        private val challengeDetailFailedActivityInfoPageContextMenu: String?,
        @SerializedName("progressIndicator")
        private val progressIndicator: ProgressIndicator?,
        @SerializedName("selfValidationButtonTitle")
        val selfValidationButtonTitle: String?,
        @SerializedName("selfValidationWarningText")
        val selfValidationWarningText: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogDescription")
        private val challengesMixedChallengeDetailRecordTrainingDialogDescription: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogPrimaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogSecondaryButtonTitle: String?,
        @SerializedName("challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle")
        private val challengesMixedChallengeDetailRecordTrainingDialogTertiaryButtonTitle: String?,
        @SerializedName("recaptureDatePickerDetails")
        private val recaptureDatePickerDetails: RecaptureDatePickerDetails?,
        @SerializedName("goalAndChallengeInactiveWarningText")
        val goalAndChallengeInactiveWarningText: String?,
        @SerializedName("challengesNonRepeatableChallengeWarningText")
        val challengesNonRepeatableChallengeWarningText: String?,
        @SerializedName("inAppFeedback")
        val inAppFeedback: InAppFeedback?,
        @SerializedName("challengesActivitySubheadline")
        val challengesActivitySubHeadline: String?
    ) {



    }

}
