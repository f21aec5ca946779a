/*
 * Wraps the HTML image viewer route as a navigation destination's content lambda.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.foodie.foodielesson.view.HTMLImageViewerRoute

/**
 * Only the back callback reaches the route, and the back stack entry is ignored.
 */
internal fun HTMLImageViewerScreenContent(onBack: () -> Unit): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HTMLImageViewerRoute(
        onBack = onBack,
    )
}
