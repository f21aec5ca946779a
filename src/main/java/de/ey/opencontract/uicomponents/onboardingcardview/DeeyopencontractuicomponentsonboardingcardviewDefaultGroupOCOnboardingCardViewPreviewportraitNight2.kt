/*
 * Registers one Showkase browser entry under "Default Group" that renders
 * OCOnboardingCardViewPreview, labelled as its portraitNight variant.
 */
package de.ey.opencontract.uicomponents.onboardingcardview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key combines the package, group, preview name, variant and the number 2, which keeps it
 * distinct from the other entries built in this package.
 */
val de_ey_opencontract_uicomponents_onboardingcardview_null_DefaultGroup_OCOnboardingCardViewPreview_portraitNight_2_null: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
      componentKey = "de.ey.opencontract.uicomponents.onboardingcardview_null_DefaultGroup_OCOnboardingCardViewPreview-portraitNight_2_null",
      group = "Default Group",
      componentName = "OCOnboardingCardViewPreview - portraitNight",
      componentKDoc = "",
      component = @Composable { OCOnboardingCardViewPreview() },
)
