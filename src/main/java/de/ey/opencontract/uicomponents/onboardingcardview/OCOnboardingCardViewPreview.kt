/*
 * Renders OCOnboardingCardView in previews: once for each entry of its own parameter provider, and
 * once with fixed short texts. Both wrap the card in OCTheme and pass the placeholder drawable as
 * its image, so they differ only in their texts.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Texts for the onboarding card view previews: a short and a long card.
 */
class OnboardingCardViewPreviewProvider : PreviewParameterProvider<OnboardingCardViewPreviewProvider.OnboardingCardViewData> {

    /**
     * Each entry becomes a separate rendering of PreviewOnboardingCardView, in this order.
     */
    override val values: Sequence<OnboardingCardViewData> = sequenceOf(
        OnboardingCardViewData(title = "Title", description = "Description text"),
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

/**
 * The preview tooling calls this once per value of OnboardingCardViewPreviewProvider and passes
 * that value as previewData.
 */
@Preview
@Composable
fun PreviewOnboardingCardView(
    @PreviewParameter(OnboardingCardViewPreviewProvider::class) previewData: OnboardingCardViewPreviewProvider.OnboardingCardViewData,
) {
    OCTheme {
        // The placeholder image has a null contentDescription, so accessibility services treat it
        // as decorative.
        OCOnboardingCardView(
            title = previewData.title,
            description = previewData.description,
            imageComposable = { Image(painter = painterResource(id = R.drawable.image_placeholder), contentDescription = null) },
        )
    }
}

/**
 * Shows the same card with the first provider entry's texts, but without going through the
 * provider.
 */
@Preview
@Composable
fun OCOnboardingCardViewPreview() {
    OCTheme {
        OCOnboardingCardView(
            title = "Title",
            description = "Description text",
            imageComposable = { Image(painter = painterResource(id = R.drawable.image_placeholder), contentDescription = null) },
        )
    }
}
