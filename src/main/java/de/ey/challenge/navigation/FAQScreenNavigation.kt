package de.ey.challenge.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Registers the challenge FAQ under the route navigateToFAQ builds: the FAQ type by constant name,
 * the Komoot flag as an optional query.
 */
fun NavGraphBuilder.challengeFAQRouteScreen(onBackPress: () -> Unit) {
    composable(
        route = "challenge/faq{faq_type}?is_komoot_faq={is_komoot_faq}",
        arguments = listOf(
            navArgument(name = "faq_type", ChallengeFAQTypeArgument),
            navArgument(name = "is_komoot_faq", IsKomootFaqArgument),
        ),
    ) { backStackEntry ->
        ChallengeFAQRouteContent(onBackPress)(this, backStackEntry)
    }
}
