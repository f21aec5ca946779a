/*
 * NavController extensions that open the fitness tracker screens. The listing type goes to the
 * list route, and every other type goes to the overview route.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.configurations.FitnessOverViewOrListing

fun NavController.navigateToFitnessTrackerOverview() =
    navigate("challenge/fitnessTracker", null)

/**
 * Any value other than FITNESS_TRACKER_LISTING falls to the else branch, so it opens the same
 * route as navigateToFitnessTrackerOverview.
 */
fun NavController.navigateToFitnessTracker(type: FitnessOverViewOrListing) = when (type) {
    FitnessOverViewOrListing.FITNESS_TRACKER_LISTING -> {
        navigate("challenge/fitnessTrackerList", null)
    }

    else -> navigate("challenge/fitnessTracker", null)
}
