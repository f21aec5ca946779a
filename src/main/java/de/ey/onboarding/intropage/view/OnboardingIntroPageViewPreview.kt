/*
 * Renders the onboarding intro page content from a fixed, hand-built UI state, so the screen can
 * be shown without a view model. The state holds three cards, each pairing an animation entry, a
 * title and body key pair and a background hex colour. The pager's page count is read from that
 * same list.
 */
package de.ey.onboarding.intropage.view

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import de.ey.onboarding.OnboardingCardUI
import de.ey.onboarding.OnboardingCardUIStyle
import de.ey.onboarding.intropage.viewmodel.OnboardingIntroPageUIState
import de.ey.opencontract.uicomponents.onboardingcardslider.OCOnboardingCardModelConfig

@Composable
private fun OnboardingIntroPageViewPreview() {

    // Only the third card sets doneButtonText, so only the last page carries a finishing label,
    // while both accessibility labels keep their empty defaults.
    val uiState = OnboardingIntroPageUIState(
        onboardingCards = arrayListOf(
            OnboardingCardUIStyle(
                onboardingCard = OnboardingCardUI.OnboardingIntroAnimation1,
                cardModel = OCOnboardingCardModelConfig(
                    titleResId = "Onboarding_Introscreen1_title",
                    bodyResId = "Onboarding_Introscreen1_description",
                ),
                backgroundColorHexValue = "#EEFAEA"
            ),
            OnboardingCardUIStyle(
                onboardingCard = OnboardingCardUI.OnboardingIntroAnimation2,
                cardModel = OCOnboardingCardModelConfig(
                    titleResId = "Onboarding_Introscreen2_title",
                    bodyResId = "Onboarding_Introscreen2_description",
                ),
                backgroundColorHexValue = "#E8F4F2"
            ),
            OnboardingCardUIStyle(
                onboardingCard = OnboardingCardUI.OnboardingIntroAnimation3,
                cardModel = OCOnboardingCardModelConfig(
                    titleResId = "Onboarding_Introscreen3_title",
                    bodyResId = "Onboarding_Introscreen3_description",
                ),
                backgroundColorHexValue = "#F8F5E3",
                doneButtonText = "Onboarding_Introscreen3_button"
            )
        ),
        titleButton = "Intro uberspringen"
    )

    // All three callbacks are no-ops, and the pageCount lambda yields 3 here, one page per card in
    // the list.
    onboardingIntroPageViewContent(
        uiState = uiState,
        pagerState = rememberPagerState(
            pageCount = { uiState.onboardingCards.count() }
        ),
        topBarLeadingAction = {},
        topBarTrailingAction = { _, _ -> },
        bottomBarTrailingAction = {}
    )
}
