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

/**
 * viewModelRef is empty until this destination first composes, and it is reassigned on every
 * recomposition.
 */
class ConcernDetailsScreen3(val viewModelRef: kotlin.jvm.internal.Ref.ObjectRef<ConcernDetailsViewModel>, val navController: NavController) {
    /**
     * Composes content for ConcernDetails screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        val current = LocalViewModelStoreOwner.current
        // The view model is scoped to the current owner. Without an owner there is nowhere to
        // scope it, so this throws instead of composing.
        if (current != null) {
            val viewModel = hiltViewModel<ConcernDetailsViewModel>(current)
            // Stored so the home remedy info destination can reuse the same view model
            viewModelRef.element = viewModel
            ConcernDetailsScreenRoute(onBack = { navController.popBackStack() }, viewModel = viewModel, onNavigate = { navController.navigateToRoute(it, null) })
        } else {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
    }
}
