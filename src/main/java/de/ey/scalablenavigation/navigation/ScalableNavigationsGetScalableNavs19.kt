/*
 * Types a navigation argument as a plain string; the motivation details route uses it for its
 * start date.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ScalableNavigationsGetScalableNavs19 {
    operator fun invoke(
        builder: NavArgumentBuilder
    ) {
        builder.type = NavType.StringType
    }
}
