/*
 * Pops the back stack back to the assessment-overview goal-detail route, keeping that destination,
 * since inclusive is false.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavHostController

class ChallengeNavigationGetChallengeNavs19(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.popBackStack("challenge/goal_detail/assessmentoverview/{goalDetailArg}", false)
    }
}
