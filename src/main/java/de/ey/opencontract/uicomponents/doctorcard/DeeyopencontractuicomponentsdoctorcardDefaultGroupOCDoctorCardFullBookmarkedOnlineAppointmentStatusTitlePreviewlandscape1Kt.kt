/*
 * Describes one entry for the Showkase component browser: a top-level value pairing identifying
 * strings with a composable that draws
 * OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview. The JvmName annotation fixes the
 * class name that Java sees for this value.
 */
@file:JvmName("DeeyopencontractuicomponentsdoctorcardDefaultGroupOCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreviewlandscape1Kt")

package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are positional, so the strings must stay in the order that the
 * ShowkaseBrowserComponent constructor declares.
 */
val ocDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreviewLandscape: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.doctorcard_null_DefaultGroup_OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview-landscape_1_null",
        "Default Group",
        "OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview - landscape",
        "",
        @Composable { OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() }
    )
