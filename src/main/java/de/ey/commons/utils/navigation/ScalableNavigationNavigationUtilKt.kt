/*
 * Navigates to the scalable navigation route, passing the tabs and flags as query parameters and
 * clearing the back stack.
 */
package de.ey.commons.utils.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions

fun NavController.navigateToScalableNavigation(
    selectedTab: String? = null,
    feature: String? = null,
    isSymptomCheckCompleted: String? = null,
    isInitialActivatedPush: String? = null,
) {
    // A null argument is written into the query as the text "null" and is not left out.
    this.navigate(
        "scalablenavigation?selected_tab=$selectedTab&selected_domain_tab=$feature&isInitial_activated_push=$isInitialActivatedPush&is_symptom_check_completed=$isSymptomCheckCompleted",
        navOptions {
            popUpTo(this@navigateToScalableNavigation.graph.startDestinationId) {
                inclusive = true
            }
            launchSingleTop = true
        }
    )
}
