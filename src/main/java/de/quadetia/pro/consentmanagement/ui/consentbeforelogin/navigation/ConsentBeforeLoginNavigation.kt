/*
 * Registers the consent route in a navigation graph and wires the screen's two callbacks to
 * navigation calls on the given controller.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.navigation

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import de.ey.commons.utils.navigation.AOKSelectionSnackBarType
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateWithSnackBar
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.view.ConsentBeforeLoginScreenRoute

import java.net.URLEncoder

fun NavGraphBuilder.consentBeforeLoginScreen(navController: NavHostController) {
    this.composable("consent_before_login") {
        // Swallow back presses so the consent screen cannot be left via back navigation
        BackHandler {}
        ConsentBeforeLoginScreenRoute(
            onNavigateToAOKSelection = {
                val type = if (it) null else AOKSelectionSnackBarType.ConsentBeforeLoginFailure
                navController.navigateWithSnackBar(type)
            },
            navigateToQuadetiaWebView = {
                navController.navigateTo(
                    "web_view/${URLEncoder.encode(it, Charsets.UTF_8.name())}",
                    navOptions = null
                )
            }
        )
    }

}
