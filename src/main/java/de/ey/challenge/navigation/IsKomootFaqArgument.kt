/*
 * Types a navigation argument as a Boolean defaulting to false, so routes may omit it.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IsKomootFaqArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.apply {
            type = NavType.BoolType
            defaultValue = false
        }
    }
}
