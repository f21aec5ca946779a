/*
 * Registers the privacy / terms destination, whose route carries a policy_type path segment.
 * ScalableNavigationsGetScalableNavs2 renders it by showing PrivacyTermsScreenRoute and popping
 * one back stack entry when the screen reports a back press.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.view.PrivacyTermsScreenRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

class ScalableNavigationsGetScalableNavs2(navController: NavHostController) {

    val controller: NavController = navController
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PrivacyTermsScreenRoute(onBackPressed = { controller.popBackStack() })
    }
}

/**
 * Registers the privacy / terms page. policy_type is the lowercased policy name, for example
 * "privacypolicy" or "termsofuse".
 */
fun NavGraphBuilder.settingsPolicyScreen(navHostController: NavHostController) {
    // The placeholder takes one whole path segment, so scalablenavigation/settings/privacypolicy
    // matches with policy_type set to privacypolicy; the argument's settings come from
    // GetScalableNavsArg1.
    composable(
        "scalablenavigation/settings/{policy_type}",
        arguments = listOf(navArgument("policy_type", GetScalableNavsArg1))
    ) {
        ScalableNavigationsGetScalableNavs2(navHostController).invoke(this, it)
    }
}
