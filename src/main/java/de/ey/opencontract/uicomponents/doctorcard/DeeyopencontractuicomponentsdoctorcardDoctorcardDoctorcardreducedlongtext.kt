/*
 * Lists OCDoctorCardReducedLongTextPreview in the Showkase browser's Doctor card group as Doctor
 * card reduced long text.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Three Default Group entries render the same composable under other keys.
 */
public val doctorCardReducedLongTextComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardreducedlongtext_0_null",
    "Doctor card",
    "Doctor card reduced long text",
    "",
    @Composable { OCDoctorCardReducedLongTextPreview() }
)
