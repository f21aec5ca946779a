/*
 * Builds the nested navigation graph for the vorsorgekompass feature, along with the NavController
 * helpers its screens use to move around. Each screen gets lambdas that call these helpers, so
 * screens never assemble route strings themselves. Object arguments are serialized to JSON with
 * kotlinx.serialization and URL-encoded into one path segment, which the target route declares as
 * a string argument. Back actions either pop one entry or leave the feature through
 * popBackToScalableNav, depending on the Boolean the screen reports.
 */
package de.quadetia.pro.vorsorgekompass.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.VorsorgeInfoScreenRoute
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.createplan.view.CreatePlanScreenRoute
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view.vorsorgeExaminationDetailRoute
import de.quadetia.pro.vorsorgekompass.ui.examinationlist.view.ExaminationListRoute
import de.quadetia.pro.vorsorgekompass.ui.onboarding.view.VorsorgeOnboardingRoute
import de.quadetia.pro.vorsorgekompass.ui.overview.view.OverviewScreenRoute
import de.quadetia.pro.vorsorgekompass.ui.start.view.StartScreenRoute

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun NavGraphBuilder.getVorsorgekompassNavigation(navController: NavHostController) {
    // The startDestination string must equal the route given to the first onboardingScreen call
    // below; otherwise the graph's start entry matches no registered destination.
    navigation(
        startDestination = "vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}",
        route = "vorsorgekompass"
    ) {
        // Passing false makes the showStartScreen argument default to false when this entry is
        // opened as the graph start without a query value.
        onboardingScreen(
            "vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}",
            false,
            { navController.popBackToScalableNav(it) },
            { navController.navigateToEditExaminations() },
            { navController.navigate("vorsorgekompass/startScreen") },
            { navController.navigateToExaminationDetail(it) }
        )
        composable("vorsorgekompass/startScreen") {
            StartScreenRoute(
                onBackPressed = { navController.popBackStack() },
                onNavigateToCreatePlan = { navController.navigateToCreateExaminations(it) }
            )
        }
        // The only navigation into this route in this graph is from the create-plan screen, which
        // always passes the literal true.
        composable(
            "vorsorgekompass/vorsorge-overview-screen/{overviewScreenArg}",
            arguments = listOf(navArgument("overviewScreenArg") { type = NavType.BoolType })
        ) {
            OverviewScreenRoute(
                onBackPressed = { navController.popBackToScalableNav(it) },
                onExaminationCardClicked = { navController.navigateToExaminationDetail(it) },
                onNavigateToEditExaminations = { navController.navigateToEditExaminations() }
            )
        }
        composable("vorsorgekompass/vorsorge-examination-list-screen") {
            ExaminationListRoute(
                onBackPressed = { navController.popBackStack() },
                onExaminationCardClicked = { navController.navigateToExaminationDetail(it) }
            )
        }
        // The gender segment carries JSON, not the bare string: for example "f" becomes "\"f\""
        // from Json and then %22f%22 after URLEncoder, so whoever reads the argument receives the
        // quoted form.
        composable(
            "vorsorgekompass/vorsorge-create-examination/{gender}",
            arguments = listOf(navArgument("gender") { type = NavType.StringType })
        ) {
            CreatePlanScreenRoute(
                onBackPressed = { navController.popBackStack() },
                onNavigateToInfoScreen = { navController.navigateToInfoScreen(it) },
                onNavigateToCreatePlanScreen = { navController.navigate("vorsorgekompass/vorsorge-overview-screen/true") }
            )
        }
        composable(
            "vorsorgekompass/vorsorge-info-screen/{infoArgs}",
            arguments = listOf(navArgument("infoArgs") { type = NavType.StringType })
        ) {
            VorsorgeInfoScreenRoute(onBackPressed = { navController.popBackStack() })
        }
        composable(
            "vorsorgekompass/details/{examDetailArg}",
            arguments = listOf(navArgument("examDetailArg") { type = NavType.StringType })
        ) {
            // The doctor search button hands off to a route outside this graph, passing the id
            // "de.ey.doctorsearch" with null as the second argument.
            vorsorgeExaminationDetailRoute(
                onBackPressed = { navController.popBackStack() },
                onDoctorSearchButtonPressed = { navController.navigateToRoute("de.ey.doctorsearch", null) },
                onNavigateToInfoScreen = { navController.navigateToInfoScreen(it) }
            )
        }
        // This is the same onboarding screen under a second route, with showStartScreen defaulting
        // to true instead of false.
        onboardingScreen(
            "vorsorgekompass/initialScreen?showStartScreenArgument={showStartScreen}",
            true,
            { navController.popBackToScalableNav(it) },
            { navController.navigateToEditExaminations() },
            { navController.navigate("vorsorgekompass/startScreen") },
            { navController.navigateToExaminationDetail(it) }
        )
    }
}

fun NavController.navigateToEditExaminations(navOptions: NavOptions? = null) {
    navigate("vorsorgekompass/vorsorge-examination-list-screen", navOptions)
}

/**
 * The JSON is URL-encoded because its quotes, braces and any slashes would otherwise break
 * matching against the single {infoArgs} path segment.
 */
fun NavController.navigateToInfoScreen(infoConfig: InfoScreenConfig, navOptions: NavOptions? = null) {
    navigate(
        "vorsorgekompass/vorsorge-info-screen/" +
            URLEncoder.encode(Json.encodeToString(InfoScreenConfig.serializer(), infoConfig), StandardCharsets.UTF_8.toString()),
        navOptions
    )
}

/**
 * Because the nullable serializer is used, a null item encodes to the text null, so the path
 * segment is never empty and the route still matches.
 */
fun NavController.navigateToExaminationDetail(item: ExaminationItem?) {
    navigate(
        "vorsorgekompass/details/" +
            URLEncoder.encode(Json.encodeToString(ExaminationItem.serializer().nullable, item), StandardCharsets.UTF_8.toString()),
        null
    )
}

/**
 * This helper is private and is called only from the start screen's create-plan callback.
 */
private fun NavController.navigateToCreateExaminations(gender: String, navOptions: NavOptions? = null) {
    navigate(
        "vorsorgekompass/vorsorge-create-examination/" +
            URLEncoder.encode(Json.encodeToString(String.serializer(), gender), StandardCharsets.UTF_8.toString()),
        navOptions
    )
}

/**
 * Registers two destinations that share the same four callbacks: the caller-supplied route and a
 * fixed detail route keyed by card_id.
 */
fun NavGraphBuilder.onboardingScreen(
    route: String,
    showStartScreen: Boolean,
    onScalableNavChange: (Boolean) -> Unit,
    onEditExaminations: () -> Unit,
    onCreateExamination: () -> Unit,
    onExaminationClick: (ExaminationItem) -> Unit
) {
    composable(
        route,
        arguments = listOf(navArgument("showStartScreen") {
            type = NavType.BoolType
            // The default lets callers navigate to the route without the showStartScreenArgument
            // query parameter; the value then comes from the showStartScreen parameter of this
            // function.
            defaultValue = showStartScreen
        })
    ) {
        VorsorgeOnboardingRoute(
            onBackPressed = onScalableNavChange,
            onNavigateToStartScreen = onCreateExamination,
            onExaminationCardClicked = onExaminationClick,
            onNavigateToEditExaminations = onEditExaminations
        )
    }
    // This route has no default for card_id, and it shows the same onboarding content as the route
    // above, wired to the same callbacks.
    composable(
        "vorsorgekompass/detail?card_id={card_id}",
        arguments = listOf(navArgument("card_id") { type = NavType.StringType })
    ) {
        VorsorgeOnboardingRoute(
            onBackPressed = onScalableNavChange,
            onNavigateToStartScreen = onCreateExamination,
            onExaminationCardClicked = onExaminationClick,
            onNavigateToEditExaminations = onEditExaminations
        )
    }
}

// Leaves the feature towards the scalable navigation, or just goes back one screen.
fun NavController.popBackToScalableNav(toScalableNav: Boolean) {
    // The flag comes straight from a screen's back callback, so each screen decides whether back
    // leaves the feature or only pops the current entry.
    if (toScalableNav) {
        navigateToScalableNavigation("Feature")
    } else {
        popBackStack()
    }
}
