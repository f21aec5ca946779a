/*
 * Renders the challenge info screen for a navigation entry and forwards the back and next
 * callbacks to it; the animation scope and back stack entry go unused.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.info.view.ChallengeInfoScreenRoute

/**
 * Screen content for challenge info screen entry.
 */
class ChallengeInfoScreenContent(
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // remember keyed on onBack keeps the same wrapping lambda across recompositions until a
        // different onBack is passed.
        ChallengeInfoScreenRoute(
            onBackClick = remember(onBack) { { onBack() } },
            buttonClickToFitness = onNext
        )
    }
}
