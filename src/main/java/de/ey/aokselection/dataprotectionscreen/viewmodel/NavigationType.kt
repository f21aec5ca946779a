package de.ey.aokselection.dataprotectionscreen.viewmodel

/**
 * Where the user heads after choosing an AOK. The name travels as the "navigation_type" value that
 * the data protection screen reads as its next screen.
 */
enum class NavigationType {
    Login,
    Registration,
    Skip,
}
