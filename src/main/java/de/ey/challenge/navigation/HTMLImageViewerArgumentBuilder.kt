package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Builder function to define the navigation argument for the HTML image viewer.
 * This function is used to configure how the navigation argument is handled within a NavGraph.
 *
 * It specifies the type of the argument as `NavType.StringType`, ensuring that the argument
 * is passed and retrieved as a string during navigation.
 *
 * @param builder The `NavArgumentBuilder` object provided by the navigation framework,
 * used to customize the navigation argument (e.g., setting its type).
 */
private val HTMLImageViewerArgumentBuilder: (NavArgumentBuilder.() -> Unit) = {
    type = NavType.StringType
}
