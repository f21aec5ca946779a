/*
 * Turns every value supplied by OnboardingCardViewPreviewProvider into its own Showkase browser
 * entry for PreviewOnboardingCardView. All of these entries share one group and one display name,
 * so only their keys tell them apart.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The sequence keeps the provider's order, and the position index is appended to each key. If the
 * provider yields nothing, the list is empty.
 */
val de_ey_opencontract_uicomponents_onboardingcardview_null_DefaultGroup_PreviewOnboardingCardView_0_null: List<ShowkaseBrowserComponent> = OnboardingCardViewPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
	ShowkaseBrowserComponent(
	      componentKey = "de.ey.opencontract.uicomponents.onboardingcardview_null_DefaultGroup_PreviewOnboardingCardView_0_null_$index",
	      group = "Default Group",
	      componentName = "PreviewOnboardingCardView",
	      componentKDoc = "",
	      component = @Composable {
	  // Each lambda holds on to its own previewParam, so each entry renders its own value.
	  PreviewOnboardingCardView(previewParam)
	},
)
}.toList()
