/*
 * Registers the concern details and home remedies destinations and links them through one private
 * reference holder. Composing the details screen fetches a Hilt view model scoped to the current
 * ViewModelStoreOwner and writes it into the holder. The home remedies screen reads that holder,
 * so it shows the same instance once the details screen has been composed.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.ConcernDetailsScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Neither scope nor entry is read in invoke, so route arguments are not handed to the screen
 * directly.
 */
class ConcernDetailsScreen3(val viewModelRef: kotlin.jvm.internal.Ref.ObjectRef<ConcernDetailsViewModel>, val navController: NavController) {
    /**
     * Composes content for ConcernDetails screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val current = LocalViewModelStoreOwner.current
        // With no owner in the composition the screen throws instead of drawing, so it must be
        // composed inside a NavHost destination or under another ViewModelStoreOwner.
        if (current != null) {
            val viewModel = hiltViewModel<ConcernDetailsViewModel>(current)
            // Stored so the home remedy info destination can reuse the same view model
            viewModelRef.element = viewModel
            ConcernDetailsScreenRoute(onBackPressed = { navController.popBackStack() }, viewModel = viewModel, navigateToRoute = { navController.navigateToRoute(it, null) })
        } else {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
    }
}

/**
 * The concern details view model last composed on the detail page; the home remedies page shows
 * from the same one.
 */
private val concernDetailsViewModelRef = kotlin.jvm.internal.Ref.ObjectRef<ConcernDetailsViewModel>()

fun NavGraphBuilder.concernDetailsScreen(navHostController: NavHostController) {
    // A matching route looks like
    // scalablenavigation/meineanliegen/detail?history_id=abc&symptom_position=2, which yields
    // history_id as the string abc and symptom_position as the Int 2.
    composable(
        "scalablenavigation/meineanliegen/detail?history_id={history_id}&symptom_position={symptom_position}",
        arguments = listOf(
            navArgument("history_id", ConcernDetailsScreenArg1),
            navArgument("symptom_position", ConcernDetailsScreenArg2)
        )
    ) {
        ConcernDetailsScreen3(concernDetailsViewModelRef, navHostController).invoke(this, it)
    }
}

fun NavGraphBuilder.homeRemediesScreen(navHostController: NavHostController) {
    // This route takes no arguments; its data comes only from the shared holder.
    composable("scalablenavigation/meineanliegen/home_remedies_information") {
        ConcernDetailsScreen4(concernDetailsViewModelRef, navHostController).invoke(this, it)
    }
}
