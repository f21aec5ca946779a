/*
 * Callback that takes a goal type and pops the top back-stack entry. The goal type does not affect
 * which entry is popped.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavHostController
import de.ey.challenge.configurations.GoalListingTypes

internal class GoalTypeBackNavigation(private val navController: NavHostController):(GoalListingTypes)->Unit{
    override fun invoke(goalType: GoalListingTypes) {
        navController.popBackStack()
    }
}
