/*
 * Declares an argument typed as the GoalListingTypes enum, so the route text is parsed back into a
 * constant by its name; no default is set, so the argument is required.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.ey.challenge.configurations.GoalListingTypes

internal object ChallengeNavigationGetChallengeNavs4 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.EnumType(GoalListingTypes::class.java)
    }
}
