/*
 * Registers the health magazine graph with an overview and a details destination, and builds the
 * details route used to reach it. The overview opens details with an article id and optional
 * filter tags. Details can open further details or return to the overview, optionally carrying a
 * filter.
 */
package de.quadetia.pro.healthmagazin.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.quadetia.pro.healthmagazin.ui.details.view.HeathMagazineDetailsRoute
import de.quadetia.pro.healthmagazin.ui.home.view.HealthMagazineOverViewRoute

const val HEALTH_MAGAZINE_ROUTE = "healthmagazin"

fun NavGraphBuilder.addHealthMagazineNavs(
    navController: NavHostController
) {

    navigation(startDestination = HEALTH_MAGAZINE_ROUTE, route = "health_magazine_base") {

        composable(HEALTH_MAGAZINE_ROUTE) {
            HealthMagazineOverViewRoute(
                onBackPressed = {
                    navController.popBackStack()
                },
                onArticlePressed = { id, filterTags ->
                    if (filterTags.isNullOrEmpty()) {
                        // Null or empty tags both lead to a details route without filterTags.
                        navController.navigateToHealthMagazineDetailViewScreen(id, null)
                    } else {
                        navController.navigateToHealthMagazineDetailViewScreen(id, filterTags)

                    }
                }
            )
        }

        // The query key filterTags binds to the argument named filter, which is what the details
        // screen reads.
        composable(
            route = "$HEALTH_MAGAZINE_ROUTE/details?article_id={article_id}&filterTags={filter}",
            arguments = listOf(
                navArgument("article_id") { type = NavType.StringType },
                navArgument("filter") { type = NavType.StringType; defaultValue = ""; nullable = true },
            )
        ) {
            HeathMagazineDetailsRoute(
                onBackPressed = {
                    navController.popBackStack()
                },
                navigateToDetails = { id, filterTags -> navController.navigateToHealthMagazineDetailViewScreen(id, filterTags) },
                navigateToMagazineOverView = {
                    navController.popBackStack(
                        route = HEALTH_MAGAZINE_ROUTE, inclusive = false
                    )
                    navController.navigate(
                        if (!it.isNullOrEmpty()) "$HEALTH_MAGAZINE_ROUTE?filter=$it" else HEALTH_MAGAZINE_ROUTE
                    ) {
                        // Without a filter the existing overview entry is replaced
                        if (it.isNullOrEmpty())
                            popUpTo(HEALTH_MAGAZINE_ROUTE) { inclusive = true }
                        // Keeps a single overview copy on top when the overview is already the
                        // current destination.
                        launchSingleTop = true
                    }
                }
            )
        }
    }
}

/**
 * Adds the filterTags query only when tags are non-empty, so the argument otherwise takes its
 * default. Example: id 42 with null tags gives healthmagazin/details?article_id=42, and with tags
 * a gives healthmagazin/details?article_id=42&filterTags=a.
 */
fun NavController.navigateToHealthMagazineDetailViewScreen(articleId: String, filterTags: String?) {
    val route = if (!filterTags.isNullOrEmpty()) {
        "$HEALTH_MAGAZINE_ROUTE/details?article_id=$articleId&filterTags=$filterTags"
    } else {
        "$HEALTH_MAGAZINE_ROUTE/details?article_id=$articleId"
    }
    navigate(route)
}
