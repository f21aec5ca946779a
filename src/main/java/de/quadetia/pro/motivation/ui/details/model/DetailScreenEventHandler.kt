/*
 * Bundles all of the detail screen's user-action callbacks into one value passed as a unit.
 * updateCalculatedCalories receives the total calories and the activity count.
 */
package de.quadetia.pro.motivation.ui.details.model

import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType

data class DetailScreenEventHandler(
    val onBackPressed: () -> Unit,
    val onLoginButtonClick: () -> Unit,
    val onDialogClose: () -> Unit,
    val updateCalculatedCalories: (totalCalories: Int, activityCount: Int) -> Unit,
    val toggleBookmark: () -> Unit,
    val onDashboardButtonClick: (dashboardType: MotivationDashboardScreenType) -> Unit,
    val saveMotivation: () -> Unit,
)
