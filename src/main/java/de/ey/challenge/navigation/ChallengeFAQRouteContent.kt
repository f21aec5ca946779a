package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import de.ey.challenge.faq.view.ChallengeFAQScreen

/**
 * Reads no entry arguments; the FAQ screen receives only the back callback.
 */
internal class ChallengeFAQRouteContent (
    private val onBack: () -> Unit,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChallengeFAQScreen(
            onBack = onBack
        )
    }
}
