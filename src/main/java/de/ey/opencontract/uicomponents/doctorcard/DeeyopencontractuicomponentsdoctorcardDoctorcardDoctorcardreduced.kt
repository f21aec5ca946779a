/*
 * Lists OCDoctorCardReducedPreview in the Doctor card group of the Showkase browser as Doctor card
 * reduced.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The same composable also backs three Default Group entries.
 */
public val doctorCardReducedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardreduced_0_null",
    "Doctor card",
    "Doctor card reduced",
    "",
    @Composable { OCDoctorCardReducedPreview() }
)
