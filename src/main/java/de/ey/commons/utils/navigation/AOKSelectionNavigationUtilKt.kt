package de.ey.commons.utils.navigation

import androidx.navigation.NavController

/**
 * Extension function to navigate to the AOKSelection screen.
 *
 * This function navigates to the "aokSelection" route and clears the back stack by popping
 * up to and including the start destination of the current navigation graph.
 */
fun NavController.navigateToAOKSelection() {
    // ${null} places the literal text "null" in the route's argument segment.
    navigate("aokSelection/${null}") {
        popUpTo(graph.startDestinationId) { inclusive = true }
    }
}

/**
 * Opens the AOK selection like navigateToAOKSelection, showing the snack bar of the given type
 * there; a null type opens it without one.
 */
fun NavController.navigateWithSnackBar(type: AOKSelectionSnackBarType?) {
    navigate("aokSelection/${type?.name}") {
        popUpTo(graph.startDestinationId) { inclusive = true }
    }
}
