/*
 * Registers a single Showkase browser entry for the landscape night variant of the multi-line OVS
 * appointment card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the variant segment of the key and display name differs from the landscape entry; group and
 * description stay the same.
 */
val ovsAppointmentMultiLineLandscapeNight3Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointmentMultiLine-landscapeNight_3_null",
    "Default Group",
    "PreviewImageCardOVSAppointmentMultiLine - landscapeNight",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLinelandscapeNight3Kt`.`lambda-1`,
)
