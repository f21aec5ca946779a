/*
 * Adds the biometric re-enabler screen to a navigation graph under the route
 * onboarding/biometricReEnabler, and turns each of the screen's callbacks into a navigation call
 * on the passed controller. A second composable helper gives a launcher that starts an activity
 * for its result and then reports a biometric status change.
 */
package de.ey.onboarding.biometricsreenabler.navigation

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import de.ey.commons.ui.screens.generalerror.navigation.navigateToQuadetiaGeneralError
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.onboarding.biometricsreenabler.view.BiometricsReEnablerScreenRoute
import de.ey.onboarding.navigation.navigateToLogin

fun NavGraphBuilder.addBiometricReEnablerScreen(navController: NavHostController) {
    composable("onboarding/biometricReEnabler") {
        // Re-enabled biometrics and guest access both lead to scalable navigation; login needs a
        // lambda because navigateToLogin takes the controller as an argument.
        BiometricsReEnablerScreenRoute(
            onNavigateToLogin = { navigateToLogin(navController) },
            onReEnabledBiometrics = navController::navigateToScalableNavigation,

            onNavigateAsAGuestUser = navController::navigateToScalableNavigation,
            onNavigateToLoginWebView = navController::navigateToLoginWebScreen,
            navigateToGeneralErrorScreen = navController::navigateToQuadetiaGeneralError

        )

    }
}

@Composable
fun rememberBiometricResultLauncher(
    onBioStatusChanges: (Boolean) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // Any returned result, including a cancelled one, calls onBioStatusChanges with true.
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            onBioStatusChanges(true)
        }
    )
}
