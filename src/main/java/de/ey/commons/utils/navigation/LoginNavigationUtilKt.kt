package de.ey.commons.utils.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions

// Extension function on NavController to navigate to the login web screen.
fun NavController.navigateToLoginWebScreen(
    redirect: Boolean = true,
    navOptions: NavOptions? = null
) {
    // redirect is embedded as the text "true" or "false".
    navigate("login/login_web_screen_route/$redirect", navOptions)
}
