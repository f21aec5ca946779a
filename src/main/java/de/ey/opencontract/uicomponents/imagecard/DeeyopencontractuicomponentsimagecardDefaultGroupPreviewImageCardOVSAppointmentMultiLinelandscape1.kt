/*
 * Registers a single Showkase browser entry for the landscape variant of the multi-line OVS
 * appointment card preview.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are positional, so their order carries their meaning: key, group, display name,
 * blank description, then the composable.
 */
val ovsAppointmentMultiLineLandscape1Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointmentMultiLine-landscape_1_null",
    "Default Group",
    "PreviewImageCardOVSAppointmentMultiLine - landscape",
    "",
    `ComposableSingletons$DeeyopencontractuicomponentsimagecardDefaultGroupPreviewImageCardOVSAppointmentMultiLinelandscape1Kt`.`lambda-1`,
)
