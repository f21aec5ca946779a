/*
 * Registers a single Showkase browser entry for the landscape night variant of the OVS appointment
 * card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * What the browser draws for this entry is whatever the referenced lambda-1 member renders, with
 * no arguments passed in.
 */
val ovsAppointmentLandscapeNight3Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointment-landscapeNight_3_null",
    "Default Group",
    "PreviewImageCardOVSAppointment - landscapeNight",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentlandscapeNight3Kt`.`lambda-1`,
)
