package de.ey.challenge.exercisedetail.data.repository

import com.google.gson.Gson
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject

class ExerciseDetailRepositoryImpl @Inject constructor() : ExerciseDetailRepository {

  /**
   * Reads and parses this plugin's config, keyed by package name, on every call; nothing is cached
   * between calls.
   */
  override fun loadUiState(): ExerciseDetailUiState {
    val gson = Gson()
    // Gson returns null for null input, hence the safe call on config below.
    val config = gson.fromJson(
        PluginConfigManager.Companion.getInstance().getConfig(ChallengePlugin.instance.pluginId),
        GoalListingTextConfig::class.java
    )
    // Returns from inside let, so any present screen section gives a filled state even when all
    // its texts are missing.
    config?.exerciseDetailScreen?.let { screen ->
      return ExerciseDetailUiState(
          txtTrackerInstruction = screen.challengesSportAppTrackerText?.let {
            // Each key goes through localization; a missing key becomes an empty string, so the
            // state never holds null text.
            resolveLocalizedString(it)
          } ?: "",
          txtWearableInstruction = screen.challengesSportWearableText?.let {
            resolveLocalizedString(it)
          } ?: "",
          exerciseDetailScreen = screen.challengesSportExerciseDetails?.let {
            resolveLocalizedString(it)
          } ?: "",
          buttonTitleContinue = screen.challengesSportExerciseDetailContinue?.let {
            resolveLocalizedString(it)
          } ?: "",
          buttonTitleCompleteWithoutSelfValidation = screen.challengesSportExerciseDetailComplete?.let {
            resolveLocalizedString(it)
          } ?: "",
          exercisePrecautionTitle = screen.challengesSportExercisePrecautionTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          downloadNowText = screen.challengesSportExerciseDetailsDownloadHeader?.let {
            resolveLocalizedString(it)
          } ?: "",
          downloadNowAccessibilityLabel = screen.challengesExerciseDetailsDownloadNowAccessibilityLabel?.let {
            resolveLocalizedString(it)
          } ?: "",
          buttonTitleCompleteSelfValidation = screen.selfValidationCompleteButtonTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          buttonTitleLeaveWithoutSelfValidation = screen.selfValidationLeavePageButtonTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          successDialogTitle = screen.selfValidationDialogTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          successDialogDescription = screen.selfValidationDialogDescription?.let {
            resolveLocalizedString(it)
          } ?: "",
          successDialogConfirmButtonTitle = screen.selfValidationDialogPrimaryButtonTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          successDialogCancelButtonTitle = screen.selfValidationDialogSecondaryButtonTitle?.let {
            resolveLocalizedString(it)
          } ?: "",
          errorSnackbarNoPdfViewerAppInstalled = screen.txtErrorNoPdfSupportingAppFound?.let {
            resolveLocalizedString(it)
          } ?: ""
      )
    }
    // Reached only when the config or its exercise detail section is null; all fields keep their
    // constructor defaults.
    return ExerciseDetailUiState()
  }
}
