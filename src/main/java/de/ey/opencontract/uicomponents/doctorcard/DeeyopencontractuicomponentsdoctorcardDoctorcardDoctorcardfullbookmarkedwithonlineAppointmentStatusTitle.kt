/*
 * Lists OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview in the Showkase browser's
 * Doctor card group under a name that mentions onlineAppointmentStatusTitle.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key keeps the camel case of onlineAppointmentStatusTitle while removing the spaces from the
 * rest of the name.
 */
public val doctorCardFullBookmarkedWithStatusTitleComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.doctorcard_null_Doctorcard_DoctorcardfullbookmarkedwithonlineAppointmentStatusTitle_0_null",
    "Doctor card",
    "Doctor card full bookmarked with onlineAppointmentStatusTitle",
    "",
    @Composable { OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() }
)
