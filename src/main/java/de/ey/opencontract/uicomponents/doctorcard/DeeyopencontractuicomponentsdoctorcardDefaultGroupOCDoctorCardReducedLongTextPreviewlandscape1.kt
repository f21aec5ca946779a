/*
 * Registers a Showkase browser entry that draws OCDoctorCardReducedLongTextPreview in the Default
 * Group under its landscape label.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group, name with its variant suffix, and index 1, all separated by
 * underscores.
 */
public val reducedLongTextPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedLongTextPreview-landscape_1_null",
    "Default Group",
    "OCDoctorCardReducedLongTextPreview - landscape",
    "",
    @Composable { OCDoctorCardReducedLongTextPreview() }
)
