/*
 * Bundles the overview navigation callbacks; only navigateToDetails takes an argument, a string.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

data class OverviewScreenNavigationHandler(
    val onBackPressed: () -> Unit,
    val navigateToLogin: () -> Unit,
    val navigateToDetails: (String) -> Unit,
    val navigateToDashboard: () -> Unit,
)
