/*
 * Registers a Showkase browser entry showing OCDoctorCardReducedPreview in the Default Group under
 * the landscapeNight label.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Its key ends in landscapeNight_3_null, which keeps it distinct from the landscape and
 * portraitNight entries for the same preview.
 */
public val reducedPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedPreview-landscapeNight_3_null",
    "Default Group",
    "OCDoctorCardReducedPreview - landscapeNight",
    "",
    @Composable { OCDoctorCardReducedPreview() }
)
