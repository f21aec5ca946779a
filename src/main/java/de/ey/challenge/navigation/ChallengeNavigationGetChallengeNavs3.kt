/*
 * Configures a NavType.k argument whose default is the empty string, so a route may omit it.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChallengeNavigationGetChallengeNavs3 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.k
        builder.defaultValue = ""
    }
}
