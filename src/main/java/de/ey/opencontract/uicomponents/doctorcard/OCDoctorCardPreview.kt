/*
 * Compose device previews that render OCDoctorCard inside OCTheme in full, reduced, long-text,
 * bookmarked and online-status-title variants. Each preview builds its own card with fixed
 * strings. Most hold the bookmark flag in a remembered MutableState and pass only its value. Their
 * callbacks are empty lambdas or null, so nothing here writes that state, and each card keeps its
 * starting bookmark look.
 */
package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Only this preview passes onClick instead of onBookmarkClick, and it gives an empty address.
 * Together they show the card with a click handler and no address text.
 */
@DevicePreviews
@Composable
fun OCDoctorCardFullPreview() {
    // remember keeps the same MutableState across recompositions, but only its value is read. It
    // stays false, so the card renders unbookmarked.
    val isBookmarked = remember { mutableStateOf(false) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name",
            doctorDetails = "Heart Speciality",
            address = "",
            moreDetailsInfoText = "1024 KM",
            openingTimes = "10 am to 9 pm",
            isBookmarked = isBookmarked.value,
            onClick = {}
        )
    }
}

/**
 * Same content as the first preview, but it starts bookmarked and has a non-empty address, so the
 * two can be compared side by side.
 */
@DevicePreviews
@Composable
fun OCDoctorCardFullBookmarkedPreview() {
    val isBookmarked = remember { mutableStateOf(true) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name",
            doctorDetails = "Heart Speciality",
            address = "Noida",
            moreDetailsInfoText = "1024 KM",
            openingTimes = "10 am to 9 pm",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}

/**
 * The long strings describe the wrapping each field is meant to show, so this preview lets one
 * check those line limits by eye.
 */
@DevicePreviews
@Composable
fun OCDoctorCardFullLongTextPreview() {
    val isBookmarked = remember { mutableStateOf(true) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name is veeeeeeeeeeeeeeeery very long",
            doctorDetails = "Doctor Speciality is veeeeeeeeeeeeery very very long and spans over multiple lines",
            address = "Address is very long and spans over multiple lines but will be shown completely, without truncation on the card",
            moreDetailsInfoText = "1024 KM",
            openingTimes = "Opening Times can very long and can only be in two lines not more than that",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}

/**
 * doctorDetails and moreDetailsInfoText are omitted, so OCDoctorCard must give them defaults. This
 * is the reduced layout the next two previews also use.
 */
@DevicePreviews
@Composable
fun OCDoctorCardReducedPreview() {
    val isBookmarked = remember { mutableStateOf(false) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name",
            address = "Noida",
            openingTimes = "10 am to 9 pm",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCDoctorCardReducedBookmarkedPreview() {
    val isBookmarked = remember { mutableStateOf(true) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name",
            address = "Noida",
            openingTimes = "10 am to 9 pm",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}

/**
 * Reduced layout with long strings, to check wrapping when the specialty and distance fields are
 * absent.
 */
@DevicePreviews
@Composable
fun OCDoctorCardReducedLongTextPreview() {
    val isBookmarked = remember { mutableStateOf(true) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name is veeeeeeeeeeeeeeeery very long",
            address = "Address is very long and spans over multiple lines but will be shown completely, without truncation on the card",
            openingTimes = "Opening Times can very long and can only be in two lines not more than that",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}

/**
 * No remembered state here. The bookmark flag is passed as a plain false literal.
 */
@DevicePreviews
@Composable
fun OCDoctorCardOnlineAppointmentStatusTitlePreview() {
    OCTheme {
        // The optional fields are left empty and the bookmark callback is null, so the status
        // title renders with no specialty, distance or bookmark handler.
        OCDoctorCard(
            doctorName = "Doctor Name",
            doctorDetails = "",
            address = "Noida",
            moreDetailsInfoText = "",
            openingTimes = "10 am to 9 pm",
            onlineAppointmentStatusTitle = "Doctor uses AI!",
            isBookmarked = false,
            onBookmarkClick = null
        )
    }
}

/**
 * Combines every full field, the bookmarked state and a German status title, to show the title
 * next to all other content.
 */
@DevicePreviews
@Composable
fun OCDoctorCardFullBookmarkedOnlineAppointmentStatusTitlePreview() {
    val isBookmarked = remember { mutableStateOf(true) }
    OCTheme {
        OCDoctorCard(
            doctorName = "Doctor Name",
            doctorDetails = "Heart Speciality",
            address = "Noida",
            moreDetailsInfoText = "1024 KM",
            openingTimes = "10 am to 9 pm",
            onlineAppointmentStatusTitle = "Online-Terminvereinbarung möglich",
            isBookmarked = isBookmarked.value,
            onBookmarkClick = {}
        )
    }
}
