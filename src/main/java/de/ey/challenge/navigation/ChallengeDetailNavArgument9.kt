/*
 * Configures a navigation argument as an enum of GoalListingTypes, so it is stored and read back
 * as that enum.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.ey.challenge.configurations.GoalListingTypes

internal object ChallengeDetailNavArgument9:(NavArgumentBuilder) -> Unit{
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.EnumType(GoalListingTypes::class.java)
    }
}
