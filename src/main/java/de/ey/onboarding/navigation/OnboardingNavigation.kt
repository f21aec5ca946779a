/*
 * Opens ReLogin login and clears the whole back stack beneath it.
 */
package de.ey.onboarding.navigation

import androidx.navigation.NavHostController

fun navigateToLogin(navController: NavHostController) {
    navController.navigate("login?login_type=ReLogin") {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
