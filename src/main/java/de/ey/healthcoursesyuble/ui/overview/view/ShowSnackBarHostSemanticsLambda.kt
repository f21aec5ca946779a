/*
 * Semantics block that sets a fixed test tag on its node, so UI tests can locate the snackbar
 * button.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object ShowSnackBarHostSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "HealthCoursesOverviewSnackBarButton"
    }
}
