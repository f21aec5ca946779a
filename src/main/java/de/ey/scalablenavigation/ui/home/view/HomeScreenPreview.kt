/*
 * Renders the home screen in the Compose tooling preview in its success state, feeding the shared
 * homeScreen composable the sample configuration and one reminder from
 * HomeScreenPreviewParameterData. No navigation controller is supplied and the callbacks are empty
 * lambdas, so taps in the preview do nothing.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

/**Preview composable to visualise homescreen success state*/
@Preview(showSystemUi = true, showBackground = true)
@Composable
internal fun PreviewHomeScreenSuccessState() {
    // The reminder list comes from the shared sample object, so editing singleReminder there
    // changes what this preview shows. The failure event is given DeeplinkErrorStates.Empty
    // instead of a handler, and the UI state uses the HomePageUIState defaults.
    homeScreen(
        config = HomeScreenPreviewParameterData.previewConfig,
        templateData = HomeViewModel.RemindersState.Success(HomeScreenPreviewParameterData.singleReminder),
        navController = null,
        isNewHomeScreenConfigRequired = true,
        homeScreenLambdas = HomeScreenLambdas(
            onAprilWeekClicked = {},
            onGoalPageClicked = {},
            onRenewalCardClicked = { _, _, _, _, _, _ -> },
            onTrainingOverText = {},
            onOpenChallengeOverView = { _ -> },
            onNewFeaturePopUpTriggeredEvent = { _ -> },
            onActivityPopUpDismissed = {},
            onInAppFeedbackMaybeLaterClicked = {},
            onAddByRadioButtonClick = {},
            {},
            onAddActivityFailureEvent = DeeplinkErrorStates.Empty,
            onGoalAchievedFeedbackAddClicked = {},
            onGoalAchievedFeedbackDismissed = {},
            onGoalAchievedFeedbackMaybeLaterClicked = {},
            onFeedbackGoodBadRatingClicked = {},
            onFeedbackGoalAchievedDialog = {},
            onFeedbackGoalAchievedNMaybeLaterAddClicked = {},
            onFeedbackUrl = { _ -> },
            onMixedGoalRevoked = {},
            onOpenInAppFeedback = {}
        ),
        requestHomeUiState = HomePageUIState(),
        openBrowser = { _ -> }
    )
}
