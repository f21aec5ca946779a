/*
 * Configures a navigation argument by setting its NavType to k, leaving nullability and default
 * unset.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChallengeNavigationGetChallengeNavs2 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.k
    }
}
