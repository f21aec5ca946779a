/*
 * Builds one Showkase browser entry per value from OnboardingCardSliderPreviewProvider, each
 * rendering PreviewOnboardingCardSlider with that value; the id ends in the value's index so
 * entries stay distinct.
 */
package de.ey.opencontract.uicomponents.onboardingcardslider

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val previews: List<ShowkaseBrowserComponent> = OnboardingCardSliderPreviewProvider()
    .values
    .iterator()
    .asSequence()
    .mapIndexedNotNull { idx, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.onboardingcardslider_null_OnboardingCard_OnboardingCardView_0_null_${idx}",
            "Onboarding Card",
            "Onboarding CardView",
            "",
            @Composable { PreviewOnboardingCardSlider(previewData = previewParam) },
        )
    }.toList()
