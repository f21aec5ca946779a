/*
 * Registers OCOnboardingCardViewPreview a second time, under its own "Onboarding CardView" group
 * and with a key that differs from the Default Group entry.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val de_ey_opencontract_uicomponents_onboardingcardview_null_OnboardingCardView_OnboardingCardView_0_null: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
      componentKey = "de.ey.opencontract.uicomponents.onboardingcardview_null_OnboardingCardView_OnboardingCardView_0_null",
      group = "Onboarding CardView",
      componentName = "Onboarding CardView",
      componentKDoc = "",
      component = @Composable { OCOnboardingCardViewPreview() },
)
