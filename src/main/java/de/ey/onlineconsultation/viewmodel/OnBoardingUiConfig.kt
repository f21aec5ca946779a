/*
 * Holds every text the onboarding shows: the headline, the cards, the bottom benefit list, the
 * info text, and separate primary button labels for logged-in and logged-out users. It also holds
 * texts for the redirect, login-required and web-view error dialogs. Every field defaults to
 * empty, so a default instance carries no content until filled.
 */
package de.ey.onlineconsultation.viewmodel

data class OnBoardingUiConfig(
    val onBoardingBottomTexts: List<String> = emptyList(),
    val onBoardingBottomTitle: String = "",
    val onBoardingLoggedInPrimaryButton: String = "",
    val onBoardingNotLoggedInPrimaryButton: String = "",
    val onBoardingInfoText: String = "",
    val onBoardingTitle: String = "",
    val onboardingCards: List<OnboardingCard> = emptyList(),
    val dialogBoxTitle: String = "",
    val dialogBoxText: String = "",
    val dialogBoxConfirmButtonTitle: String = "",
    val dialogBoxSkipButtonTitle: String = "",
    val loginDialogBoxTitle: String = "",
    val loginDialogBoxText: String = "",
    val loginDialogBoxConfirmButtonTitle: String = "",
    val loginDialogBoxSkipButtonTitle: String = "",
    val webViewErrorDialogBoxTitle: String = "",
    val webViewErrorDialogBoxText: String = "",
    val webViewDialogBoxButtonTitle: String = "",
)
