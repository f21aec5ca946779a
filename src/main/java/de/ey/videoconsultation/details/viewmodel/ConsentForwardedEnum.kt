package de.ey.videoconsultation.details.viewmodel

/**
 * Which consent the detail screen has passed on: none yet, the photo consent or the video
 * consultation consent.
 */
enum class ConsentForwardedEnum {
    NONE,
    PHOTO,
    VIDEO,
}
