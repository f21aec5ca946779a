/*
 * Declares the argument as NavType.EnumType of GoalListingTypes, so Navigation reads it as a
 * GoalListingTypes constant by name.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.ey.challenge.configurations.GoalListingTypes

internal object ChallengeDetailGoalListingArgType {

    operator fun invoke(builder: NavArgumentBuilder): Unit = with(builder) {
        type = NavType.EnumType(GoalListingTypes::class.java)
    }

}
