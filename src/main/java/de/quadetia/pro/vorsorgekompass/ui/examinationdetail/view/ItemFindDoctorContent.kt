package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.text.OCTextFromString
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

/**
 * Shows the find-doctor hint text and then the search button. Both strings are read from the
 * uiState given at construction, so a changed state needs a new instance.
 */
internal class ItemFindDoctorContent(
    val uiState: VorsorgeKompassExaminationDetailUIState,
    val viewModel: VorsorgeExaminationDetailViewModel,
    val onFindDoctorClick: () -> Unit
) {
    /**
     * UI tests look items up by these test tags, so renaming a tag breaks them. A new
     * FindDoctorAction is built on every recomposition.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        OCTextFromString(
            text = uiState.vorsorgeExaminationDetailUiState.findDoctorText,
            color = OCTheme.colors.textPrimary,
            textStyle = OCTheme.typography.body,
            modifier = Modifier.testTag("FindDoctorText")
        )
        OCButton(
            onClick = FindDoctorAction(viewModel, uiState, onFindDoctorClick),
            content = uiState.vorsorgeExaminationDetailUiState.searchDoctorButtonTitle,
            buttonStyle = Secondary,
            modifier = Modifier.e().v().k(top = OCTheme.dimens.spacingMedium).testTag("SearchDoctorButtonTitle")
        )
    }
}
