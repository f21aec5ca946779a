/*
 * Adds a Showkase browser entry for OCDoctorCardReducedLongTextPreview in the Default Group,
 * labelled landscapeNight.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It renders the same composable as the landscape and portraitNight entries, so only its key and
 * display name set it apart.
 */
public val reducedLongTextPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedLongTextPreview-landscapeNight_3_null",
    "Default Group",
    "OCDoctorCardReducedLongTextPreview - landscapeNight",
    "",
    @Composable { OCDoctorCardReducedLongTextPreview() }
)
