/*
 * Snackbar action click handler: reports the click through onAction with fixed identifiers and the
 * action label, then triggers the snackbar action.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.material3.SnackbarData

private class ShowSnackBarHostActionLambda(
    private val onAction: (String, String, String, String?, String?) -> Unit,
    private val data: SnackbarData,
) : () -> Unit {
    override operator fun invoke() {
        onAction(
            "HealthCourseOverview_Filter_SnackBar_Action",
            "Button/Link",
            data.visuals.actionLabel ?: "",
            null,
            null,
        )
        // This makes the pending showSnackbar call return ActionPerformed.
        data.performAction()
    }
}
