/*
 * Declares a navigation argument as a boolean that defaults to true when the route leaves it out.
 */
package de.ey.login.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class LoginWebScreenBoolArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argumentBuilder: NavArgumentBuilder) {
        argumentBuilder.type = NavType.BoolType
        argumentBuilder.defaultValue = true
    }
}
