package de.ey.scalablenavigation.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl

/**
 * Values are inserted as given, without encoding. The start date becomes a path segment and the
 * end date a query value. This only matches the route that motivationDetailsScreen registers if neither value contains
 * "/", "?" or "&".
 */
fun NavController.navigateToMotivationDetails(startDateValue: String, endDateValue: String) {
    val route = "motivation/details/startDate={start_date}?endDate={end_date}"
        .replace("{start_date}", startDateValue)
        .replace("{end_date}", endDateValue)
    navigateTo(route, null)
}

fun NavController.navigateToFeature(targetFeatureId: String, isInternalNavigation: Boolean) {
    // Keeps only the text after the last dot and falls back to the whole id when there is no dot.
    // For example, "a.b.c" gives "c" and "c" stays "c". An id ending in a dot gives an empty
    // string.
    val pathToSave = targetFeatureId.substringAfterLast(".", targetFeatureId)

    // Both values are stored before leaving, so the login screen finds the target path and
    // redirect flag already in place when it opens.
    OCMasterDataManagerImpl.instance.putString(pathToSave, "INTERNAL_NAV_TARGET_PATH")

    OCMasterDataManagerImpl.instance.setLoginRedirected(isInternalNavigation)

    // Navigate to the Login Web Screen
    this.navigateToLoginWebScreen()
}

fun NavController.navigateToLoginWithClearBackstack() {
    // Cleared before navigating, so the forced re-login is not treated as a redirect to a saved
    // target.
    OCMasterDataManagerImpl.instance.setLoginRedirected(false)

    // Popping up to the graph's start destination inclusively empties the back stack, so Back from
    // login cannot return to earlier screens. launchSingleTop stops a second login entry from
    // being stacked if one is already on top.
    val navOptions = navOptions {
        popUpTo(graph.startDestinationId) {
            inclusive = true
        }
        launchSingleTop = true
    }

    this.navigate("login?login_type=ForcedPostLogoutReLogin", navOptions)
}

/**
 * Navigates to the previous screen, but first sends a result back to that screen.
 *
 * @param id The ID of the item that was deleted. This is passed back to the
 * previous screen so it knows what to remove from its list.
 */
fun NavController.popWithDeletedId(id: String) {
    // 1. Access the savedStateHandle of the entry we are about to navigate to.
    this.previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
        // 2. Set the deleted ID so the previous screen can receive it.
        savedStateHandle["deleted_id"] = id
    }
    // 3. Now, pop the back stack. The result is now attached to the previous entry.
    this.popBackStack()
}

/** Opens the doctor search details of a bookmarked doctor (route of getDoctorSearchNavs). */
fun NavController.navigateToDoctorSearchDetailsScreen(id: Int, locale: String) {
    navigateTo("doctorsearch/doctor-details?id=$id&locale=$locale", null)
}

/** Opens the in-app feedback page that inAppFeedbackScreen registers. */
fun NavController.navigateToInAppFeedback(url: String) {
    navigateTo("scalablenavigation/webview?iafurl=${Uri.encode(url)}", null)
}

/** Opens the login web screen for the other-device (OGS) login, with no redirect to a saved target. */
fun NavController.navigateToOGSLogin() {
    OCMasterDataManagerImpl.instance.setLoginRedirected(false)
    navigateToLoginWebScreen()
}
