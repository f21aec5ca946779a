/*
 * Provides a lazy-list item body showing the find-doctor hint text above a full-width secondary
 * button. Clicking the button runs a FindDoctorClickAction built from the view model, the UI state
 * and the caller's callback. The body is kept as a LazyItemScope receiver lambda in a property, so
 * it can be handed to any lazy-list item call.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class ItemFindDoctorContent(
    val uiState: VorsorgeKompassExaminationDetailUIState,
    val viewModel: VorsorgeExaminationDetailViewModel,
    val onFindDoctorClick: () -> Unit
) {
    /**
     * Both texts are read from uiState when the lambda composes, not at construction. The button's
     * top padding separates it from the hint text above.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        ocTextFromString(
            text = uiState.vorsorgeExaminationDetailUiState.findDoctorText,
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.body,
            modifier = Modifier.testTag("FindDoctorText")
        )
        OCButton(
            onClick = FindDoctorClickAction(viewModel, uiState, onFindDoctorClick),
            text = uiState.vorsorgeExaminationDetailUiState.searchDoctorButtonTitle,
            type = Secondary,
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = OCTheme.dimens.spacingMedium).testTag("SearchDoctorButtonTitle")
        )
    }
}
