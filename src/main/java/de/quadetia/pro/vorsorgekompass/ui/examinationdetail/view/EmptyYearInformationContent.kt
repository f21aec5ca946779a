/*
 * Composable lambda object that holds the detail UI state and a change callback. Each time it is
 * invoked, it renders emptyYearInformation with those values.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class EmptyYearInformationContent(
    private val state: VorsorgeKompassExaminationDetailUIState,
    private val onChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        emptyYearInformation(state, onChange)
    }
}
