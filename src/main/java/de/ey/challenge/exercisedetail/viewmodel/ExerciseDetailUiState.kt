/*
 * Holds everything the exercise detail screen renders as one immutable value: localized labels,
 * thumbnails, optional downloaded bytes, a loading flag, the validator type, self-validation
 * dialog visibility and the goal listing type. Every field has a default, so a bare constructor
 * call yields empty text, no thumbnails, null content and a hidden dialog.
 */
package de.ey.challenge.exercisedetail.viewmodel

import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Generated equals compares content by array reference, so replacing it with a new array holding
 * the same bytes still produces an unequal state.
 */
data class ExerciseDetailUiState(
    val challengesSportAppTrackerText: String = "",
    val challengesSportWearableText: String = "",
    val challengesSportExerciseDetails: String = "",
    val challengesSportExerciseDetailContinue: String = "",
    val challengesSportExerciseDetailComplete: String = "",
    val challengesSportExercisePrecautionTitle: String = "",
    val exerciseDetailsDownloadTitle: String = "",
    val exerciseDetailsDownloadAccessibilityLabel: String = "",
    val selfValidationCompleteButtonTitle: String = "",
    val selfValidationLeavePageButtonTitle: String = "",
    val selfValidationDialogTitle: String = "",
    val selfValidationDialogDescription: String = "",
    val selfValidationDialogPrimaryButtonTitle: String = "",
    val selfValidationDialogSecondaryButtonTitle: String = "",
    val details: List<Thumbnail> = emptyList(),
    val content: ByteArray? = null,
    val loading: Boolean = false,
    val validatorType: ValidatorType = ValidatorType.GARLEREX,
    val showSelfValidationDialog: Boolean = false,
    val isCurrentActivity: Boolean = false,
    val goalListingTypes: GoalListingTypes = GoalListingTypes.Sports,
    val txtErrorNoPdfSupportingAppFound: String = ""
)
