/*
 * Builds the content of the challenge overview destination. It gets an OverviewSharedViewModel
 * from Hilt, scoped to the current back-stack entry, and passes it with the controller to
 * ChallengeNavHostOverviewRouteExtended.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel

internal fun ChallengeNavsOverviewComposable(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val hiltViewModel: OverviewSharedViewModel = hiltViewModel()

        ChallengeNavHostOverviewRouteExtended(hiltViewModel,navController)
    }
