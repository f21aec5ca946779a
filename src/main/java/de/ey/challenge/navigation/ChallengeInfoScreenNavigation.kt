package de.ey.challenge.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Registers the challenge info screen under the route navigateToChallengeInfo builds. Its view
 * model reads the type and the URL-encoded model from these two arguments.
 */
fun NavGraphBuilder.challengeInfoScreen(
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    composable(
        route = "challenge/info/{challengeInfoArg}/{challengeInfoData}",
        arguments = listOf(
            navArgument(name = "challengeInfoArg", ChallengeInfoTypeArgument()),
            navArgument(name = "challengeInfoData", ChallengeInfoModelArgument()),
        ),
    ) { backStackEntry ->
        ChallengeInfoScreenContent(onBack, onNext)(this, backStackEntry)
    }
}
