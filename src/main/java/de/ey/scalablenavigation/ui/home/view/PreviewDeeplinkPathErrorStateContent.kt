/*
 * Renders homeScreen in one fixed state with a path-not-found deeplink error, isDialogOpen set to
 * true, no challenge info dialog, a single successful reminder and a HomePageUIState built from 0.
 * The config and reminder data come from HomeScreenPreviewParameterData. Every callback,
 * onHomePageEvent included, is the companion instance of one of the numbered classes in this
 * package, and each of those has an empty invoke. The function takes no parameters and keeps no
 * state of its own.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable

import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

@Composable
internal fun PreviewHomeScreenDeeplinkPathErrorState() {
    // The error being shown is passed inside HomeScreenLambdas as deeplinkError =
    // DeeplinkErrorStates.PathNotFound, next to the no-op clearDeeplinkError, and not as a
    // separate homeScreen argument. The reminders state is a Success that wraps
    // HomeScreenPreviewParameterData.singleReminder.
    homeScreen(
        previewConfig = HomeScreenPreviewParameterData.previewConfig,
        remindersState = HomeViewModel.RemindersState.Success(HomeScreenPreviewParameterData.singleReminder),
        challengeInfoDialog = null,
        isDialogOpen = true,
        lambdas = HomeScreenLambdas(
            onReply = PreviewDeeplinkPathErrorState1.instance,
            onAddNewTrophy = PreviewDeeplinkPathErrorState2.instance,
            onBuyLucky = PreviewDeeplinkPathErrorState3.instance,
            onReloadReminders = PreviewDeeplinkPathErrorState4.instance,
            onCurrentWeek = PreviewDeeplinkPathErrorState5.instance,
            onWeekClick = PreviewDeeplinkPathErrorState6.instance,
            refreshTrophies = PreviewDeeplinkPathErrorState7.instance,
            clearShowConfetti = PreviewDeeplinkPathErrorState8.instance,
            onToastShown = PreviewDeeplinkPathErrorState9.instance,
            onNavigateToFeedData = PreviewDeeplinkPathErrorState10.instance,
            deeplinkError = DeeplinkErrorStates.PathNotFound,
            clearDeeplinkError = PreviewDeeplinkPathErrorState11.instance,
            onClickChallengeEntry = PreviewDeeplinkPathErrorState12.instance,
            onChallengeReward = PreviewDeeplinkPathErrorState13.instance,
            onOpenHealthPlan = PreviewDeeplinkPathErrorState14.instance,
            onShowChallengeInfoDialog = PreviewDeeplinkPathErrorState15.instance,
            onChallengeDialogDismiss = PreviewDeeplinkPathErrorState16.instance,
            onHealthPlanSelected = PreviewDeeplinkPathErrorState17.instance,
            onCloseDialog = PreviewDeeplinkPathErrorState18.instance,
            onOpenPdfViewer = PreviewDeeplinkPathErrorState19.instance
        ),
        pageUIState = HomePageUIState(0),
        onHomePageEvent = PreviewDeeplinkPathErrorState20.instance
    )
}
