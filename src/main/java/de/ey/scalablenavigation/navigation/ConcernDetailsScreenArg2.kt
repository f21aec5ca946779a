/*
 * Marks a navigation argument as Int, so symptom_position text such as 2 is parsed to 2.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ConcernDetailsScreenArg2 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}
