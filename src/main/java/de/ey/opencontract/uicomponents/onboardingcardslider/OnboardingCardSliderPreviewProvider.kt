/*
 * Feeds the onboarding card slider previews through Compose's PreviewParameterProvider, where each
 * entry of values is rendered as its own preview.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Texts for the onboarding card slider previews: a short and a long card.
 */
class OnboardingCardSliderPreviewProvider : PreviewParameterProvider<OnboardingCardSliderPreviewProvider.OnboardingCardViewData> {

    /**
     * The sequence is built once per provider instance, and its order sets the order of the
     * rendered previews.
     */
    override val values: Sequence<OnboardingCardViewData> = sequenceOf(
        OnboardingCardViewData(
            title = "Title",
            description = "Description text",
        ),
        OnboardingCardViewData(
            title = "A longer title that needs more than one line",
            description = "A longer description text that wraps over several lines to show how the card grows with its content.",
        ),
    )

    data class OnboardingCardViewData(
        val title: String,
        val description: String,
    )
}
