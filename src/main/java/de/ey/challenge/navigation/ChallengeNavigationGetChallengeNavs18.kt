/*
 * Turns navigateToGoalDetail into a six-argument callback that passes every argument through, in
 * declared order, after the captured controller; challengeId, extra and navOptions may each be
 * null.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import de.ey.challenge.configurations.GoalListingTypes

class ChallengeNavigationGetChallengeNavs18(private val navController: NavController) :
    Function6<String, String?, String, GoalListingTypes, String?, NavOptions?, Unit> {
    override fun invoke(
        goalId: String,
        challengeId: String?,
        dbId: String,
        goalType: GoalListingTypes,
        extra: String?,
        navOptions: NavOptions?
    ) {
        navigateToGoalDetail(navController, goalId, challengeId, dbId, goalType, extra, navOptions)
    }
}
