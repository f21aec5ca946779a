/*
 * Renders the home screen in the IDE preview in its empty reminders state, using fixed inputs
 * instead of live data. The callbacks numbered 2 through 20 ignore their arguments and do nothing,
 * so interacting with the preview has no effect. The deep-link error state is Empty and
 * homePageUIState is a default HomePageUIState. Each lambda's parameter types must match the
 * HomeScreenLambdas slot it fills, so changing a callback signature there means changing the
 * matching preview lambda as well.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

@Preview
@Composable
internal fun PreviewHomeScreenEmptyState() {
    // The third argument is passed positionally as null between named ones, which Kotlin accepts
    // only because it sits in its declared third position; keep that order when reordering or
    // naming arguments.
    homeScreen(
        previewConfig = HomeScreenPreviewParameterData.previewConfig,
        uiState = HomeViewModel.RemindersState.EmptyState,
        null,
        isUserNavigationEnable = true,
        lambdas = HomeScreenLambdas(
            onClickAction = PreviewHomeScreenEmptyState1,
            requestTemporaryDriveConfirm = PreviewHomeScreenEmptyState2,
            launchChallengeJoinDeeplink = PreviewHomeScreenEmptyState3,
            updateBonusSeen = PreviewHomeScreenEmptyState4,
            launchBonusBottom = PreviewHomeScreenEmptyState5,
            onTripItemAction = PreviewHomeScreenEmptyState6,
            openMobilityShopBottomSheet = PreviewHomeScreenEmptyState7,
            updateMobilityWelcome = PreviewHomeScreenEmptyState8,
            updateCloseMobility = PreviewHomeScreenEmptyState9,
            onClickTrackRide = PreviewHomeScreenEmptyState10,
            deepLinkErrorState = DeeplinkErrorStates.Empty,
            showMsAppsBanner = PreviewHomeScreenEmptyState11,
            onLaunchMobilityApp = PreviewHomeScreenEmptyState12,
            updateDigitalCodePopupState = PreviewHomeScreenEmptyState13,
            updateDigitalCodeExistingPopupState = PreviewHomeScreenEmptyState14,
            onDigitalCodeSelected = PreviewHomeScreenEmptyState15,
            updateIsUserScrollInProcess = PreviewHomeScreenEmptyState16,
            onRemoveCard = PreviewHomeScreenEmptyState17,
            dismissReminderBottomSheet = PreviewHomeScreenEmptyState18,
            launchRestartScreenFeatureBottom = PreviewHomeScreenEmptyState19
        ),
        homePageUIState = HomePageUIState(),
        onReminderSelected = PreviewHomeScreenEmptyState20,
    )
}
