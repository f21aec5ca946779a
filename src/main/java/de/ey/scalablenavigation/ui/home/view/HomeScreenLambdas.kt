/*
 * Bundles the home screen's callbacks and deeplink error state into one value. The screen then
 * receives its navigation, tracking, dialog, consent and failed-challenge handlers through a
 * single parameter instead of many.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData

/**
 * As a data class, its equality and hashCode use every field. Function fields use their own
 * equals, which for plain lambdas is identity. So an instance built from freshly created lambdas
 * never equals an earlier one.
 */
data class HomeScreenLambdas(
    val navigateToPlugin: (String) -> Unit,
    val navigateToChallenges: (String) -> Unit,
    val trackAction: (String, String, String, String?, String?, String?) -> Unit,
    val onNewFeaturesDialogDismissed: () -> Unit,
    val navigateBasedOnConsent: (String) -> Unit,
    val setConsentDeepLink: (String) -> Unit,
    val navigateToFeature: () -> Unit,
    val trackHomePageDialogState: () -> Unit,
    val trackFailedActivityPopupDialogState: () -> Unit,
    val homePageImageCardClick: (HomeContentFeedData) -> Unit,
    val deeplinkErrorStates: DeeplinkErrorStates,
    val onDeeplinkErrorDialogDismissed: () -> Unit,
    val handleKomootReminderCardClick: () -> Unit,
    val showFailedPopup: (Boolean) -> Unit,
    val initiateFailedActivityNavigation: () -> Unit,
    val initiateFailedActivityInfoNavigation: (ChallengeInfoType) -> Unit,
    val closeFailedChallengeIafDialog: (Boolean) -> Unit,
    val trackScreenEvent: (String?) -> Unit,
    val handleGoalAchievedDialogPrimaryButtonClick: (String) -> Unit,
    val closeGoalAchievedDialog: () -> Unit,
)
