/*
 * Lists OCDoctorCardFullLongTextPreview in the Showkase browser's Doctor card group as Doctor card
 * full long text.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty string passes no KDoc text for this entry.
 */
public val doctorCardFullLongTextComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_Doctorcardfulllongtext_0_null",
    "Doctor card",
    "Doctor card full long text",
    "",
    @Composable { OCDoctorCardFullLongTextPreview() }
)
