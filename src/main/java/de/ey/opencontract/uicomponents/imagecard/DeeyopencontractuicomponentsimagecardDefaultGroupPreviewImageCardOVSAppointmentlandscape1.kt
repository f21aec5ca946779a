/*
 * Registers a single Showkase browser entry for the landscape variant of the single-line OVS
 * appointment card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name is the preview name followed by " - landscape", which matches the variant
 * segment in the key.
 */
val ovsAppointmentLandscape1Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointment-landscape_1_null",
    "Default Group",
    "PreviewImageCardOVSAppointment - landscape",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentlandscape1Kt`.`lambda-1`,
)
