/*
 * Lists OCDoctorCardFullPreview in the Showkase browser's Doctor card group under the name Doctor
 * card full.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each Doctor card group key in this package uses index 0.
 */
public val doctorCardFullComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardfull_0_null",
    "Doctor card",
    "Doctor card full",
    "",
    @Composable { OCDoctorCardFullPreview() }
)
