/*
 * Holds one appointment's details as strings plus an uploaded-photo count. Every field defaults to
 * empty or zero, so AppointmentDetails() builds a blank instance.
 */
package de.ey.videoconsultation.onboarding.viewmodel

data class AppointmentDetails(
    val id: String = "",
    val doctorName: String = "",
    val speciality: String = "",
    val deeplink: String = "",
    val date: String = "",
    val status: String = "",
    val gender: String = "",
    val cancelURL: String = "",
    val displayDateText: String = "",
    val numberOfPhotosUploaded: Int = 0,
    val imageUploadURL: String = "",
    val time: String = ""

)
