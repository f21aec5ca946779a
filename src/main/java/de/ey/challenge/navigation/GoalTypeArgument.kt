/*
 * Configures a navigation argument as an enum of GoalListingTypes, parsed from the route by
 * constant name.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import de.ey.challenge.configurations.GoalListingTypes

internal object GoalTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.EnumType(GoalListingTypes::class.java)
        }
    }
}
