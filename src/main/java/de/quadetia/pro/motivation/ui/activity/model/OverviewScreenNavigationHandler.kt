/*
 * Groups the overview's navigation callbacks: details navigation takes a String, and dashboard
 * navigation takes a MotivationDashboardScreenType.
 */
package de.quadetia.pro.motivation.ui.activity.model

import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType

data class OverviewScreenNavigationHandler(
    val onBackPressed: () -> Unit,
    val navigateToLogin: () -> Unit,
    val navigateToDetails: (String) -> Unit,
    val navigateToDashboard: (MotivationDashboardScreenType) -> Unit,
)
