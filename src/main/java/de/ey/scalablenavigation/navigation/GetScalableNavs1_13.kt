/*
 * Registers the push-notification settings destination on a navigation graph and renders its
 * screen. The screen's back action pops one entry off the back stack.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.view.PushNotificationScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class GetScalableNavs1_13(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PushNotificationScreenRoute(
            onBackPressed = { navController.popBackStack() }
        )
    }

}

fun NavGraphBuilder.pushNotificationScreen(navHostController: NavHostController) {
    // The route is a fixed path with no arguments, so navigating to it needs exactly this string.
    composable("scalablenavigation/settings/push_notification") {
        // A new wrapper is built around the shared controller each time this destination composes.
        GetScalableNavs1_13(navHostController).invoke(this, it)
    }
}
