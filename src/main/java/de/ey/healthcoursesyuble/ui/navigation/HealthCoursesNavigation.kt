/*
 * Registers a nested navigation graph with three screens: a course overview as the start
 * destination, a course detail screen and an info screen, the last two each reading one string
 * query argument. The overview and detail screens both open the info screen through the shared
 * NavController extension, and every back action pops the back stack.
 */
package de.ey.healthcoursesyuble.ui.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.ey.healthcoursesyuble.ui.details.view.YubleDetailScreenRoot
import de.ey.healthcoursesyuble.ui.infoscreen.view.YubleDetailsInfoScreenRoot
import de.ey.healthcoursesyuble.ui.overview.view.YubleOverViewRoute
import de.ey.healthcoursesyuble.ui.overview.viewmodel.YubleOverViewViewModel

fun NavGraphBuilder.getHealthCoursesNav(navController: NavHostController) {
    // Callers can navigate to "health_courses_base" and land on the overview, because it is this
    // graph's start destination.
    navigation(
        startDestination = "healthcoursesyuble",
        route = "health_courses_base"
    ) {
        composable("healthcoursesyuble") {
            YubleOverViewRoute(
                onBackPressed = { navController.popBackStack() },
                onCoursePressed = { identifier ->
                    navController.navigate("healthcoursesyuble/details?course_id=$identifier") {
                        // If the detail screen is already on top, for example after a double tap,
                        // it is reused instead of stacked twice.
                        launchSingleTop = true
                    }
                },
                onNavigateToInfoScreen = { infoType ->
                    navController.navigateToYubleDetailInfoScreen(infoType)
                },
                model = hiltViewModel<YubleOverViewViewModel>()
            )
        }
        // The course_id pattern matches routes built by onCoursePressed, such as
        // "healthcoursesyuble/details?course_id=42".
        composable(
            route = "healthcoursesyuble/details?course_id={course_id}",
            arguments = listOf(
                navArgument("course_id") {
                    type = NavType.StringType
                }
            )
        ) { YubleDetailScreenRoot(
            onBackPressed = { navController.popBackStack() },
            onNavigate = { infoType ->
                navController.navigateToYubleDetailInfoScreen(infoType)
            }
        ) }
        composable("healthcoursesyuble/info?info_type={info_type}",
            arguments = listOf(
                navArgument("info_type") {
                    type = NavType.StringType
                }
            )
        ) { YubleDetailsInfoScreenRoot(onBackPressed = { navController.popBackStack() }) }
    }
}

fun NavController.navigateToYubleDetailInfoScreen(
    infoType: String
) {
    // The route fills the info destination's pattern, so infoType arrives as its info_type string
    // argument.
    navigate("healthcoursesyuble/info?info_type=$infoType") {
        launchSingleTop = true
    }
}
