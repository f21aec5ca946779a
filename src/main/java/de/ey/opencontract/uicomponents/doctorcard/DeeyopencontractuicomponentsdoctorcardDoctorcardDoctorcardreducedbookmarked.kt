/*
 * Lists OCDoctorCardReducedBookmarkedPreview in the Showkase browser's Doctor card group as Doctor
 * card reduced bookmarked.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The portraitNight Default Group entry renders this same composable.
 */
public val doctorCardReducedBookmarkedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardreducedbookmarked_0_null",
    "Doctor card",
    "Doctor card reduced bookmarked",
    "",
    @Composable { OCDoctorCardReducedBookmarkedPreview() }
)
