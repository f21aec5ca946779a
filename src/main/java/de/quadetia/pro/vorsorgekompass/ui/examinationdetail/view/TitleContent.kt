/*
 * Composable lambda object that renders title for a fixed examination item and UI state. It passes
 * the onChange callback through to title unchanged.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class TitleContent(
    private val item: ExaminationItem,
    private val state: VorsorgeKompassExaminationDetailUIState,
    private val onChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        title(item, state, onChange)
    }
}
