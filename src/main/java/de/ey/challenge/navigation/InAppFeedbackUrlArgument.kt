/*
 * A function object whose only effect is to set a navigation argument's type to string.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object InAppFeedbackUrlArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
