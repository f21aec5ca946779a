package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Extracted lambda from screen `navArgument()` setup with [NavType.StringType] and nullable=true. */
object ScalableNavScreenArgumentLambda3 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        // Nullable lets the route omit this value; getString then returns null.
        builder.type = NavType.StringType
        builder.nullable = true
    }
}
