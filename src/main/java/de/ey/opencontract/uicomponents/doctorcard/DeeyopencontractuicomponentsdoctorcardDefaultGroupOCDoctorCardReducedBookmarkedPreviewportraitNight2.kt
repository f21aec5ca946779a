/*
 * Registers one Showkase browser entry showing OCDoctorCardReducedBookmarkedPreview in the Default
 * Group, labelled as its portraitNight variant.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The positional arguments are key, group, display name, empty KDoc text and the composable to
 * render.
 */
public val reducedBookmarkedPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedBookmarkedPreview-portraitNight_2_null",
    "Default Group",
    "OCDoctorCardReducedBookmarkedPreview - portraitNight",
    "",
    @Composable { OCDoctorCardReducedBookmarkedPreview() }
)
