package de.ey.commons.utils.navigation

/**
 * Snack bar the AOK selection shows on arrival; travels by name in "aokSelection/{snack_bar_type}".
 */
enum class AOKSelectionSnackBarType {
    ConsentBeforeLoginFailure,
}
