package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.view.PrivacyTermsScreenRoute

class ScalableNavigationsGetScalableNavs2(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // The privacy terms screen has no forward navigation; its only callback pops this
        // controller back to the previous entry.
        PrivacyTermsScreenRoute(popBackStack = { controller.popBackStack() })
    }
}
