/*
 * Configures an argument of type NavType.k and marks it nullable, so null is an accepted value.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChallengeNavigationGetChallengeNavs6 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.k
        builder.nullable = true
    }
}
