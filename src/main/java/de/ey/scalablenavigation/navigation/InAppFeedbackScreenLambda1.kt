/*
 * Types the "iafurl" argument of the in-app feedback route as a string and leaves nullability and
 * the default value untouched.
 */
package de.ey.scalablenavigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Extracted lambda from [inAppFeedbackScreen] argument block. */
object InAppFeedbackScreenLambda1 : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
