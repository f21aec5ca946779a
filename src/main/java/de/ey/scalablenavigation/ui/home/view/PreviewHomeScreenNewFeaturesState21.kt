/*
 * Renders a tooling preview of the home screen with the new-features dialog filled in, by calling
 * homeScreen once with the shared preview config, a successful reminders state holding one
 * reminder, and a NewFeaturesDialogUiState. That dialog state carries five German feature texts, a
 * title, a version string, a disclaimer line and a dismiss-button label. HomeScreenLambdas is
 * filled with singleton function objects from this package, such as
 * PreviewHomeScreenNewFeaturesState2 through 9 and 13 through 19, whose invoke bodies are empty,
 * so taps in the preview change nothing. The search screen content slot gets the same kind of
 * object, and HomePageUIState is built with its defaults.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Preview("NewFeaturesAvailable")
@Composable()
private fun PreviewHomeScreenNewFeaturesState(): Unit {
  // Each lambda object must match the function type of its HomeScreenLambdas parameter, for
  // example onSearchSubmitButtonClick takes six Strings and onSearchedDoctorEntryAction takes a
  // ChallengeInfoType; shouldNavigateToSearchScreen is passed as true next to searchScreenContent,
  // and navigateUpAction receives DeeplinkErrorStates.Empty instead of a local object.
  homeScreen(config = HomeScreenPreviewParameterData.previewConfig,
      remindersState = HomeViewModel.RemindersState.Success(HomeScreenPreviewParameterData.singleReminder),
      newFeaturesUiState = NewFeaturesDialogUiState(newFeaturesList = listOf("Aus dem digitalen Gesundheitsassistenten wird MUSTER APP - Deine persönliche Gesundheitsassistentin", "Ab sofort kannst Du das kostenfreie medizinische Beratungstelefon von Musterdienst für all Deine Gesundheitsfragen nutzen.", "Deine favorisierten Ärzte kannst Du nun unter “Meine Ärzte” speichern - so hast Du sie immer schnell parat", "Du kannst ab sofort bewerten, wie gut Dir der Symptomcheck beim Einordnen Deiner Symptome geholfen hat. ", "Nach eine Arztsuche hast Du nun die Möglichkeit Dein Suchergebnis zu bewerten."),
          newFeaturesTitle = "Neue Funktionen", versionNumber = "3.16.0", versionDisclaimer = "Neben einigen Verbesserungen und Bugfixes gibt es weitere Neuerungen:",
          dismissDialogButtonText = "Schliessen"), shouldNavigateToSearchScreen = true,
      lambdas = HomeScreenLambdas(onMediathekTeaserViewCTAClick =
          PreviewHomeScreenNewFeaturesState1,
          onReminderCardContentClick = PreviewHomeScreenNewFeaturesState2,
          onSearchSubmitButtonClick =
          PreviewHomeScreenNewFeaturesState3, onReminderOverviewButtonClick =
          PreviewHomeScreenNewFeaturesState4,
          onMediathekTileCtaClick = PreviewHomeScreenNewFeaturesState5,
          getReminderDaysLabel =
          PreviewHomeScreenNewFeaturesState6, getReminderRepetitionInfoLabel =
          PreviewHomeScreenNewFeaturesState7, onSearchCtaClick =
          PreviewHomeScreenNewFeaturesState8, navigateToReminderCreation =
          PreviewHomeScreenNewFeaturesState9, navigateToMedicationOverview =
          PreviewHomeScreenNewFeaturesState10, navigateUpAction =
          DeeplinkErrorStates.Empty, onIrisEntryAction =
          PreviewHomeScreenNewFeaturesState11, onDossierEntryAction =
          PreviewHomeScreenNewFeaturesState12,
          onNewFeatureDialogShown = PreviewHomeScreenNewFeaturesState13,
          onFavoritesEntryAction = PreviewHomeScreenNewFeaturesState14, onSearchedDoctorEntryAction
          = PreviewHomeScreenNewFeaturesState15, onDeclineReminderPermission =
          PreviewHomeScreenNewFeaturesState16,
          onDeleteReminder = PreviewHomeScreenNewFeaturesState17,
          onMediathekTileItemClick = PreviewHomeScreenNewFeaturesState18,
          onAddNewReminderButtonClick = PreviewHomeScreenNewFeaturesState19),
      homePageUIState = HomePageUIState(), searchScreenContent = PreviewHomeScreenNewFeaturesState20)
}
