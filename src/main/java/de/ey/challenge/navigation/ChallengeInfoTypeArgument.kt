package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.ey.commons.utils.ChallengeInfoType

/**
 * Enum type navigation argument for challenge info type.
 */
class ChallengeInfoTypeArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // The type segment is parsed by constant name; an unmatched name throws.
        builder.type = NavType.EnumType(ChallengeInfoType::class.java)
    }
}
