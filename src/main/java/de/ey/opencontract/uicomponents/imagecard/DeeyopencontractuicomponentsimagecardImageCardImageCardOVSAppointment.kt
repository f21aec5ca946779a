/*
 * Registers PreviewImageCardOVSAppointment as a single Showkase browser entry in the Image Card
 * group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry has no KDoc text because the fourth argument is empty.
 */
val imageCardOVSAppointmentComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardOVSAppointment_0_null",
        "Image Card",
        "Image Card OVS Appointment",
        "",
        { PreviewImageCardOVSAppointment() }
    )
