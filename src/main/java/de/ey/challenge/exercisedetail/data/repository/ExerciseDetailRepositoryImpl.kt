/*
 * Builds the exercise detail screen's UI state from the challenge plugin's JSON configuration.
 * Each call to loadUiState fetches the configuration string for the challenge plugin id, parses it
 * with Gson into GoalListingTextConfig, and turns each text key of its exercise detail section
 * into a localized string. When that section is absent, the default state is returned instead.
 */
package de.ey.challenge.exercisedetail.data.repository

import com.google.gson.Gson
import de.ey.challenge.ChallengePlugin
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject

class ExerciseDetailRepositoryImpl @Inject constructor() : ExerciseDetailRepository {

  override fun loadUiState(): ExerciseDetailUiState {
    // A new Gson and a fresh config read on each call mean the result follows the current plugin
    // configuration; nothing is cached between calls.
    val gson = Gson()
    val config = gson.fromJson(
        PluginConfigManager.instance.getConfig(ChallengePlugin.instance.pluginId),
        GoalListingTextConfig::class.java
    )
    // The return inside let exits loadUiState directly, so the default state at the end is reached
    // only when the parsed config or its exerciseDetailScreen is null; Gson yields null for a null
    // or empty JSON input, which also ends there.
    config?.exerciseDetailScreen?.let { screen ->
      return ExerciseDetailUiState(
          challengesSportAppTrackerText = screen.challengesSportAppTrackerText?.let {
            // Every key follows this pattern: a present key is resolved with both resolver
            // arguments null, and a missing key or a null result becomes an empty string, so these
            // fields never hold null. For example, a config without challengesSportWearableText
            // yields "" for that one field, not the default state.
            it.resolveLocalizedString(null, null)
          } ?: "",
          challengesSportWearableText = screen.challengesSportWearableText?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          challengesSportExerciseDetails = screen.challengesSportExerciseDetails?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          challengesSportExerciseDetailContinue = screen.challengesSportExerciseDetailContinue?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          challengesSportExerciseDetailComplete = screen.challengesSportExerciseDetailComplete?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          challengesSportExercisePrecautionTitle = screen.challengesSportExercisePrecautionTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          exerciseDetailsDownloadTitle = screen.challengesSportExerciseDetailsDownloadHeader?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          exerciseDetailsDownloadAccessibilityLabel = screen.challengesExerciseDetailsDownloadNowAccessibilityLabel?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationCompleteButtonTitle = screen.selfValidationCompleteButtonTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationLeavePageButtonTitle = screen.selfValidationLeavePageButtonTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationDialogTitle = screen.selfValidationDialogTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationDialogDescription = screen.selfValidationDialogDescription?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationDialogPrimaryButtonTitle = screen.selfValidationDialogPrimaryButtonTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          selfValidationDialogSecondaryButtonTitle = screen.selfValidationDialogSecondaryButtonTitle?.let {
            it.resolveLocalizedString(null, null)
          } ?: "",
          txtErrorNoPdfSupportingAppFound = screen.txtErrorNoPdfSupportingAppFound?.let {
            it.resolveLocalizedString(null, null)
          } ?: ""
      )
    }
    // Falls back to the constructor defaults of ExerciseDetailUiState.
    return ExerciseDetailUiState()
  }
}
