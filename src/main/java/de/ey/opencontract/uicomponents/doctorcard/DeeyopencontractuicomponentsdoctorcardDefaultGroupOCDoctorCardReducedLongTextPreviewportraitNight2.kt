/*
 * Adds a Showkase browser entry rendering OCDoctorCardReducedLongTextPreview in the Default Group,
 * labelled portraitNight, with index 2 in its key.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument gives the entry no KDoc text.
 */
public val reducedLongTextPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardReducedLongTextPreview-portraitNight_2_null",
    "Default Group",
    "OCDoctorCardReducedLongTextPreview - portraitNight",
    "",
    @Composable { OCDoctorCardReducedLongTextPreview() }
)
