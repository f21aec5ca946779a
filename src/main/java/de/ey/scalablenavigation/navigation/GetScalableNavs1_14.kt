/*
 * Sets a navigation argument's type to string; used as a navArgument builder.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object GetScalableNavs1_14 : (NavArgumentBuilder) -> Unit{
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
