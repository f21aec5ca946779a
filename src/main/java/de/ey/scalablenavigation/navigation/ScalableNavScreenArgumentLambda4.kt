package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Extracted lambda from screen `navArgument()` setup with [NavType.StringType] and nullable=true. */
object ScalableNavScreenArgumentLambda4 : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        // Nullable lets the route omit this value; getString then returns null.
        p1.type = NavType.StringType
        p1.nullable = true
    }
}
