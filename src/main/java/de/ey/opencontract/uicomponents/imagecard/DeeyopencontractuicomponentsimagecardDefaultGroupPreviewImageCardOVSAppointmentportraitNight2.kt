/*
 * Registers the portrait night OVS appointment card preview as a Showkase browser entry.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The composable lambda calls the preview function directly with no arguments, instead of pointing
 * to a stored lambda member.
 */
val ovsAppointmentPortraitNight2Component = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewImageCardOVSAppointment-portraitNight_2_null",
    "Default Group",
    "PreviewImageCardOVSAppointment - portraitNight",
    "",
    { PreviewImageCardOVSAppointment() },
)
