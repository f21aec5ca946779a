/*
 * Holds the status state, UI state, examination item, view model, dismiss callback and host
 * activity, and passes them unchanged to the statusState composable each time it is invoked.
 * Keeping these as fields lets the status section travel as a plain composable lambda. The
 * references are fixed at construction, so each invocation renders with the same objects.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.StatusState
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class StatusStateContent(
    private val statusState: StatusState,
    private val uiState: VorsorgeKompassExaminationDetailUIState,
    private val item: ExaminationItem,
    private val viewModel: VorsorgeExaminationDetailViewModel,
    private val onDismiss: () -> Unit,
    private val activity: FragmentActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Qualified to tell the composable apart from the statusState property
        de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view.statusState(
            statusState,
            uiState,
            item,
            viewModel,
            onDismiss,
            activity,
        )
    }
}
