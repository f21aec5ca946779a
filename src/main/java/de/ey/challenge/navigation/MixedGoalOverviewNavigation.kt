/*
 * Pops the back stack down to and including the mixed goal overview destination, leaving the entry
 * before it on top.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavHostController

internal class MixedGoalOverviewNavigation(private val navController: NavHostController):()->Unit{
    override fun invoke() {
        val navHostController: NavHostController = navController
        navHostController.popBackStack("challenge/mixed_goal_overview", true)
    }
}
