/*
 * Groups the detail screen's user-action callbacks into one value so they can be passed together.
 * Each one is a no-argument lambda except updateCalculatedCalories, which receives a calorie
 * amount and a position.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

data class DetailScreenEventHandler(
    val onBackPressed: () -> Unit,
    val toggleBookmark: () -> Unit,
    val onLoginButtonClick: () -> Unit,
    val onLoginDialogDismiss: () -> Unit,
    val updateCalculatedCalories: (calories: Int, position: Int) -> Unit,
    val onDashboardButtonClick: () -> Unit,
    val onRecordButtonClick: () -> Unit,
    val onRedirectToKomootButtonClick: () -> Unit,
    val onRedirectDialogPrimaryButtonClick: () -> Unit,
    val onRedirectDialogDismiss: () -> Unit,
    val showRedirectErrorDialog: () -> Unit,
    val onRedirectErrorDialogDismiss: () -> Unit
)
