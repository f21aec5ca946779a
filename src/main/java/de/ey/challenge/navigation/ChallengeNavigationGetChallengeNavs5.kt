/*
 * Sets the argument type to NavType.k with an empty-string default, making the argument optional
 * in the route.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChallengeNavigationGetChallengeNavs5 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.k
        builder.defaultValue = ""
    }
}
