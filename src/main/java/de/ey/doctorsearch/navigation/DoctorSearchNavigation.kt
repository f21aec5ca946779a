/*
 * Builds a nested navigation graph for doctor search that runs from the search mask to the results
 * list, then to doctor details, then to an info page. Each screen gets callbacks that turn its
 * user actions into route strings on the shared NavHostController. The search query and the doctor
 * id and locale travel as query arguments in those routes. The results and details screens can
 * also open the "Favourites" feature of the "YourDomain" tab, or flag a login redirect and open
 * the login web screen.
 */
package de.ey.doctorsearch.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setLoginRedirected
import de.ey.doctorsearch.doctordetails.view.DoctorDetailsScreenRoute
import de.ey.doctorsearch.searchinfo.view.SearchInfoScreenRoute
import de.ey.doctorsearch.searchmask.view.DoctorSearchMaskScreenRoute
import de.ey.doctorsearch.searchresults.view.SearchResultsListScreenRoute
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Navigation for doctor search module
 */
fun NavGraphBuilder.getDoctorSearchNavs(navController: NavHostController) {
    // Navigating to "doctor_search_base" opens the mask screen first, because it is the start
    // destination.
    navigation(
        startDestination = "doctorsearch",
        route = "doctor_search_base"
    ) {
        // Encoding the query keeps characters such as "&" or "=" from splitting the route's
        // arguments, e.g. "a&b" is sent as "a%26b". Spaces become "%20".
        composable("doctorsearch") {
            // URLEncoder uses form encoding and writes a space as "+", so the extra replace
            // switches spaces to percent form before the query is put into the route.
            DoctorSearchMaskScreenRoute(
                onNavigateToDoctorSearchResultList = {   query ->
                    navController.navigateTo(
                        "doctorsearch/doctor-search-result-list?searchQuery={searchQuery}".replace(
                            "{searchQuery}",
                            URLEncoder.encode(query, StandardCharsets.UTF_8.toString()).replace("+", "%20")
                        ),
                        null
                    )
                },
                onPopBackStackPressed = {
                    navController.popBackStack()
                }
            )

        }

        // searchQuery is an optional query argument, so this route also matches when the screen is
        // opened without it.
        composable(
            route = "doctorsearch/doctor-search-result-list?searchQuery={searchQuery}",
            arguments = listOf(
                navArgument("searchQuery") {
                    type = NavType.StringType
                    // If the route has no searchQuery, the screen reads "" rather than failing.
                    defaultValue = ""
                    nullable = true
                }
            )
        ) {
            // Going back stores the query as typed in the entry below, so the screen that reads
            // "searchQuery" there gets the raw text, not an encoded form.
            SearchResultsListScreenRoute(
                onNavigateToDoctorSearchDetails = { id, locale ->
                    navController.navigateTo(
                        "doctorsearch/doctor-details?id={id}&locale={locale}"
                            .replace("{id}", id.toString())
                            .replace("{locale}", locale),
                        null
                    )
                },
                onPopBackStackPressed = { query ->
                    // Hand the query back to the screen below before leaving
                    navController.previousBackStackEntry?.savedStateHandle?.set("searchQuery", query)
                    navController.popBackStack()
                },
                onNavigateToDomainPage = {
                    navController.navigateToScalableNavigation(
                        selectedTab = "YourDomain",
                        feature = "Favourites"
                    )
                },
                onNavigateToLogin = {
                    OCMasterDataManagerImpl.instance.apply {
                        // The flag is set on the master data manager instance before the login
                        // screen opens, so it is already in place when that screen runs.
                        setLoginRedirected(true)
                    }
                    navController.navigateToLoginWebScreen()
                }
            )
        }

        // The results callback always fills both placeholders, turning the numeric id into text
        // with toString().
        composable(
            route = "doctorsearch/doctor-details?id={id}&locale={locale}",
            arguments = listOf(
                navArgument("id") {
                    // The id has no default, so every route to this screen must include a value
                    // that parses as an Int.
                    type = NavType.IntType
                },
                navArgument("locale") {
                    type = NavType.StringType
                    // Like searchQuery, a missing locale arrives as "" and an explicit null is
                    // allowed.
                    defaultValue = ""
                    nullable = true
                }
            )
        ) {
            DoctorDetailsScreenRoute(
                onNavigateToDoctorSearchInfo = {
                    navController.navigateTo(
                        "doctorsearch/doctor-search-info",
                        null
                    )
                },
                onPopBackStackPressed = {
                    navController.popBackStack()
                },
                onNavigateToDomainPage = {
                    navController.navigateToScalableNavigation(
                        selectedTab = "YourDomain",
                        feature = "Favourites"
                    )
                },
                onNavigateToLogin = {
                    OCMasterDataManagerImpl.instance.apply {
                        // The same redirect flag is set here as on the results screen, again
                        // before the login screen opens.
                        setLoginRedirected(true)
                    }
                    navController.navigateToLoginWebScreen()
                }
            )
        }

        // The info route takes no arguments, and its only action pops back to the details screen.
        composable(route = "doctorsearch/doctor-search-info") {
            SearchInfoScreenRoute(
                onPopBackStackPressed = { navController.popBackStack() }
            )
        }
    }
}
