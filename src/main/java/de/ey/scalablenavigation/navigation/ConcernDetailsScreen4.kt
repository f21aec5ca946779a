/*
 * Draws the home remedy info screen with the concern details view model kept in the shared holder,
 * so both screens work on one instance; back pops the top entry.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel.ConcernDetailsViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.homeremediesinfo.view.HomeRemedyInfoScreenRoute

class ConcernDetailsScreen4(val viewModelRef: kotlin.jvm.internal.Ref.ObjectRef<ConcernDetailsViewModel>, val navController: NavController) {
    /**
     * Composes content for home remedy info screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HomeRemedyInfoScreenRoute(onBackPressed = { navController.popBackStack() }, model = viewModelRef.element ?: run {
        val current = LocalViewModelStoreOwner.current
                if (current != null) {
        // Fallback when the holder is empty: this view model is scoped to this destination's owner
        // and is not written to the holder, so it is separate from any view model the details
        // screen uses.
        hiltViewModel<ConcernDetailsViewModel>(current)
    } else {
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    })
    }
}
