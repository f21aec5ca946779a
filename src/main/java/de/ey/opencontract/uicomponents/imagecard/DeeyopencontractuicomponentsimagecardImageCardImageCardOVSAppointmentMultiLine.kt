/*
 * Registers PreviewImageCardOVSAppointmentMultiLine as a single Showkase entry in the Image Card
 * group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This is the multi-line version of the OVS Appointment entry, and its key differs only by
 * MultiLine.
 */
val imageCardOVSAppointmentMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardOVSAppointmentMultiLine_0_null",
        "Image Card",
        "Image Card OVS Appointment Multi Line",
        "",
        { PreviewImageCardOVSAppointmentMultiLine() }
    )
