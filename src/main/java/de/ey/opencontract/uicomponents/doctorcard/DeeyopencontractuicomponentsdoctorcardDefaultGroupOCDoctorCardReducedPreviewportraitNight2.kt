/*
 * Registers a Showkase browser entry showing OCDoctorCardReducedPreview in the Default Group under
 * the portraitNight label.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda is marked composable so the browser can call the preview inside its own composition.
 */
public val reducedPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedPreview-portraitNight_2_null",
    "Default Group",
    "OCDoctorCardReducedPreview - portraitNight",
    "",
    @Composable { OCDoctorCardReducedPreview() }
)
