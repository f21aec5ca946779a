/*
 * A callback that delegates to the navigateToFitnessTrackerOverview extension on the captured
 * NavController.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

class ChallengeNavigationGetChallengeNavs28(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigateToFitnessTrackerOverview()
    }
}
