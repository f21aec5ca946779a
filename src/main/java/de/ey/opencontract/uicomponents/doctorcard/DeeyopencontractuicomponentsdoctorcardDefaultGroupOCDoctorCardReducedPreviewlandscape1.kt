/*
 * Registers a Showkase browser entry showing OCDoctorCardReducedPreview in the Default Group under
 * the landscape label.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The group and display name decide where and under what title the entry is listed in the browser.
 */
public val reducedPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedPreview-landscape_1_null",
    "Default Group",
    "OCDoctorCardReducedPreview - landscape",
    "",
    @Composable { OCDoctorCardReducedPreview() }
)
