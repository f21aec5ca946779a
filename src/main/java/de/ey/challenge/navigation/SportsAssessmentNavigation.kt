/*
 * Registers three sports self-assessment destinations in a navigation graph: overview, questions
 * and result. Each route nests under the previous one's path and declares one argument, named by
 * its placeholder. Inside each destination the content lambda is built from the given callbacks
 * and invoked at once with the composable scope and back stack entry. Navigation to these screens
 * must produce paths that fit these patterns, including the empty segments left by the double
 * slashes.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.utils.ChallengeInfoType

/**
 * Self-assessment overview, opened from goal detail with the goal's state as URL-encoded JSON.
 */
fun NavGraphBuilder.sportsAssessmentOverviewScreen(
    navController: NavController,
    onBack: () -> Unit,
    onSelected: (SportsAssessmentData) -> Unit,
) {
    // Only this destination passes the NavController to its content, and the goalDetailArg
    // placeholder must match the navArgument name for the value to be extracted.
    composable(
        route = "challenge/goal_detail/assessmentoverview/{goalDetailArg}",
        arguments = listOf(navArgument(name = "goalDetailArg", SportsAssessmentOverviewArgument)),
    ) { backStackEntry ->
        SportsAssessmentOverviewScreenContent(onBack, onSelected, navController)(this, backStackEntry)
    }
}

/**
 * Self-assessment questions, under the route GoalDetailAssessmentNavigation builds.
 */
fun NavGraphBuilder.sportsAssessmentScreen(
    onBack: () -> Unit,
    onResult: (AssessmentResultModel) -> Unit,
    onInfo: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
) {
    // The assessmentArg placeholder and argument name must stay identical, and onInfo is passed an
    // info type together with its model.
    composable(
        route = "challenge/goal_detail/assessmentoverview//assessment/{assessmentArg}",
        arguments = listOf(navArgument(name = "assessmentArg", SportsAssessmentArgument)),
    ) { backStackEntry ->
        SportsAssessmentScreenContent(onBack, onResult, onInfo)(this, backStackEntry)
    }
}

/**
 * Self-assessment result, under the route AssessmentResultNavigation builds.
 */
fun NavGraphBuilder.sportsAssessmentResultScreen(
    onBack: () -> Unit,
    onNavigateToGoal: (String, String, String, GoalListingTypes, String, NavOptions) -> Unit,
    onContinue: () -> Unit,
) {
    // This destination only forwards onNavigateToGoal, whose five values and NavOptions come from
    // the result content.
    composable(
        route = "challenge/goal_detail/assessmentoverview//assessment//result/{assessmentResultArg}",
        arguments = listOf(navArgument(name = "assessmentResultArg", SportsAssessmentResultArgument)),
    ) { backStackEntry ->
        SportsAssessmentResultScreenContent(onBack, onNavigateToGoal, onContinue)(this, backStackEntry)
    }
}
