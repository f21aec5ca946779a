package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Nullable string argument carrying the encoded challenge info model.
 */
class ChallengeInfoModelArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        // Needed because the route sends "null" when no model is given.
        builder.nullable = true
    }
}
