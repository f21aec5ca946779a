package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Composable content of the main scalable navigation screen route.
 */
class ScalableNavScreenLambda5(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The left operand reads the flag before the also block resets it, so the first read still
     * sees true. A missing entry or flag reads as false.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The "symptom_check_saved" flag is passed on once and then reset to false
        ScalableNavigationScreen(entry.arguments?.getString("selected_domain_tab"), navController, entry.savedStateHandle.get<String>("deleted_id"), entry.arguments?.getString("isInitial_activated_push"), entry.arguments?.getString("selected_tab"), navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("symptom_check_saved") == true.also { if (navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("symptom_check_saved") == true) navController.previousBackStackEntry?.savedStateHandle?.set("symptom_check_saved", false) })
    }
}

/**
 * Registers the main shell with its bottom navigation. All four query values are optional strings,
 * so the plain route "scalablenavigation" (the graph's start destination) matches as well.
 */
fun NavGraphBuilder.scalableNavScreen(navHostController: NavHostController) {
    composable(
        route = "scalablenavigation?selected_tab={selected_tab}&selected_domain_tab={selected_domain_tab}&is_symptom_check_completed={is_symptom_check_completed}&isInitial_activated_push={isInitial_activated_push}",
        arguments = listOf(
            navArgument("selected_tab", ScalableNavScreenArgumentLambda1),
            navArgument("selected_domain_tab", ScalableNavScreenArgumentLambda2),
            navArgument("is_symptom_check_completed", ScalableNavScreenArgumentLambda3),
            navArgument("isInitial_activated_push", ScalableNavScreenArgumentLambda4)
        )
    ) {
        ScalableNavScreenLambda5(navHostController).invoke(this, it)
    }
}
