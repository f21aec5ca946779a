package de.ey.navidabase.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

// Clears the whole graph from the back stack and navigates as single top
internal class CmsNotAvailableNavOptions(
    private val navController: NavController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Popping the graph id inclusively clears every entry, start destination included, so back
        // leaves the app.
        builder.popUpTo(navController.graph.id) { inclusive = true }
        builder.launchSingleTop = true
    }
}
