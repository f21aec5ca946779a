/*
 * Renders the FAQ destination by passing the back callback to ChallengeFAQRoute; the animation
 * scope and back stack entry it receives are not read.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import de.ey.challenge.faq.view.ChallengeFAQRoute

internal class ChallengeFAQRouteContent (
    private val onBack: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChallengeFAQRoute(
            onBackPressed = onBack
        )
    }
}
