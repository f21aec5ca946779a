package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Sets the type of a navigation argument of the Challenge Detail screen.
 */
internal object ChallengeDetailArgType1 {
    /**
     * Applied inside a navArgument block; only the type is set, default and nullability stay
     * unchanged.
     */
    operator fun invoke(builder: NavArgumentBuilder): Unit = with(builder) {
        type = NavType.k
    }
}
