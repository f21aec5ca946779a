/*
 * Lists OCDoctorCardFullBookmarkedPreview in the Showkase browser's Doctor card group as Doctor
 * card full bookmarked.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key drops the spaces from group and name, so Doctor card becomes Doctorcard.
 */
public val doctorCardFullBookmarkedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardfullbookmarked_0_null",
    "Doctor card",
    "Doctor card full bookmarked",
    "",
    @Composable { OCDoctorCardFullBookmarkedPreview() }
)
