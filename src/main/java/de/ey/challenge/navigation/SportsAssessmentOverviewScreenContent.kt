/*
 * Shows the assessment overview screen and, when it enters composition, runs checkSportsConsent
 * with a Hilt-provided OverviewSharedViewModel and the nav controller. Back presses and assessment
 * taps are forwarded to the caller's callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.overview.view.AssessmentOverviewScreenRoot
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel

class SportsAssessmentOverviewScreenContent(
    private val onBack: () -> Unit,
    private val onSelected: (SportsAssessmentData) -> Unit,
    private val controller: NavController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // By default, hiltViewModel scopes this view model to the current back stack entry.
        val viewModel: OverviewSharedViewModel = hiltViewModel()
        // The Unit key stops the consent check from rerunning on recomposition. It runs again only
        // if this content leaves composition and re-enters it.
        LaunchedEffect(Unit) {
            checkSportsConsent(
                viewModel,
                controller,
            )
        }
        AssessmentOverviewScreenRoot(
            onBackPressed = onBack,
            onAssessmentClick = onSelected,
        )
    }
}
