/*
 * Registers the general error destination and lets callers reach it by its fixed route; the
 * screen's two callbacks move on through the NavHostController given at registration.
 */
package de.ey.commons.ui.screens.generalerror.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.ui.screens.generalerror.view.QuadetiaGeneralErrorScreenRoute
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation

fun NavGraphBuilder.addQuadetiaGeneralErrorScreen(
    navController: NavHostController
) {
    // This route string must stay identical to the one passed to navigate in
    // navigateToQuadetiaGeneralError.
    composable(
        route = "quadetia_general_error"
    ) {
        // The screen receives lambdas rather than the controller; one opens the login web screen
        // and the other the scalable navigation.
        QuadetiaGeneralErrorScreenRoute(
            onLoginFlowEntryPoint = { navController.navigateToLoginWebScreen() },
            onScalableScreenEntryPoint = {
                navController.navigateToScalableNavigation()
            }
        )
    }
}

/**
 * Uses default navigation options, so each call pushes a new general error entry onto the back
 * stack.
 */
fun NavController.navigateToQuadetiaGeneralError() {
    navigate("quadetia_general_error")
}
