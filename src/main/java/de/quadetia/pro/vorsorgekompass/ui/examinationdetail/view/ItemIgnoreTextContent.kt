/*
 * Provides a lazy-list item body with a horizontally centred text button that carries the ignore
 * title and a leading icon. A click runs IgnoreButtonAction, which tracks the click and sets the
 * view model's loading flag.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.Box
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class ItemIgnoreTextContent(
    val uiState: VorsorgeKompassExaminationDetailUIState,
    val viewModel: VorsorgeExaminationDetailViewModel
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // A new IgnoreButtonAction is created on each composition and captures the current
            // view model and state.
            OCTextButton(
                onClick = IgnoreButtonAction(viewModel, uiState),
                title = uiState.vorsorgeExaminationDetailUiState.ignoreButtontitle,
                leadingIcon = 2131231280,
                modifier = Modifier.testTag("IgnoreButtonTitle")
            )
        }
    }
}
