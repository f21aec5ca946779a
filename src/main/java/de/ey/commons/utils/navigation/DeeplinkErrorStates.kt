package de.ey.commons.utils.navigation

/**
 * Why a deep link could not be opened; Empty means no error to show.
 */
enum class DeeplinkErrorStates {
    Empty,
    FeatureNotFound,
    PathNotFound,
}
