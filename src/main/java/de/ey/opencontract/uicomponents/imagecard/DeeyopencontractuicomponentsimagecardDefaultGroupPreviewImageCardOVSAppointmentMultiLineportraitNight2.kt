/*
 * Registers a single Showkase browser entry for the portrait night variant of the multi-line OVS
 * appointment card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry groups under "Default Group" and has no description, because the fourth argument is an
 * empty string.
 */
val ovsAppointmentMultiLinePortraitNight2Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointmentMultiLine-portraitNight_2_null",
    "Default Group",
    "PreviewImageCardOVSAppointmentMultiLine - portraitNight",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLineportraitNight2Kt`.`lambda-1`,
)
