/*
 * A callback that opens the challenge-detail route, putting goalId, challengeId, dbID and goalType
 * into the goal_id, challenge_id, db_id and goal_type query parameters, in that order.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.configurations.GoalListingTypes

class ChallengeNavigationGetChallengeNavs7Sub10(private val navController: NavController) :
    Function4<String, String, String, GoalListingTypes, Unit> {
    override fun invoke(
        goalId: String,
        challengeId: String,
        dbID: String,
        goalType: GoalListingTypes
    ) {
        navController.navigate(
            "challenge/challenge_detail?goal_id=$goalId&challenge_id=$challengeId&db_id=$dbID&goal_type=$goalType"
        )
    }
}
