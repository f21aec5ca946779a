/*
 * Composes a design-time preview of the home screen with a FeatureNotFound deeplink error, empty
 * reminders, no xMas view model, a default HomePageUIState and no-op handlers throughout.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

/**
 * The preview tooling calls this function directly, so it takes no parameters and builds all its
 * data from HomeScreenPreviewParameterData and literals.
 */
@Preview
@Composable
fun PreviewHomeScreenDeeplinkFeatureErrorState() {
    // The error value is set inside the HomeScreenLambdas holder, while its dismiss handler is a
    // separate homeScreen argument. needToExtendRegistration is also passed as true.
    homeScreen(
        config = HomeScreenPreviewParameterData.previewConfig,
        remindersState = HomeViewModel.RemindersState.EmptyState,
        xMasViewModel = null,
        needToExtendRegistration = true,
        callbacks = HomeScreenLambdas(
            onMenuClick = { },
            onFavoritesTabClick = { },
            onQuickActionItemClicked = { _, _, _, _, _, _ -> },
            onPaySlipClickable = {},
            onReportsClick = { _ -> },
            onTimeClicked = { _ -> },
            onRechnungenClick = {},
            onDocCenterClick = {},
            onNewsClick = {},
            onFaqClick = {},
            deeplinkFeatureError = DeeplinkErrorStates.FeatureNotFound,
            onExtendRegistrationNow = { },
            onOpenFamilyBenefitLink = { },
            onDismissFamilyBenefitLink = { },
            onOpenTelephoneDirectory = { },
            onExtendRegistrationLater = { },
            onHRUTopicClick = {},
            onOpenQsenLink = { _ -> },
            onDismissQsenLink = { },
            onOpenHibKdgLink = { },
        ),
        props = HomePageUIState(),
        onDismissDeeplinkFeatureError = { _ -> },
    )

}
