/*
 * A callback that navigates to the fitness tracker list route with no NavOptions.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController

class ChallengeNavigationGetChallengeNavs25(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate("challenge/fitnessTrackerList", null)
    }
}
