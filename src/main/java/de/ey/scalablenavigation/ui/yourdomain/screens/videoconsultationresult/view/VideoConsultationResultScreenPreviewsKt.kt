/*
 * Renders the stateless result screen in three previews that share the sample config, a no-op
 * delete callback and hasContent false, differing only in whether the confirm dialog or the delete
 * error is switched on.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
private fun PreviewVideoConsultationResultScreen() {
    OCTheme {
        VideoConsultationResultScreenStateless(
            onDeleteClicked = {}, uiConfig = VideoConsultationParameterData.resultConfig,
            hasContent = false
        )
    }
}

@Preview
@Composable
private fun PreviewVideoConsultationResultScreenWithDialog() {
    OCTheme {
        // Only isDialogVisible is added; every other optional parameter keeps its default.
        VideoConsultationResultScreenStateless(
            onDeleteClicked = {}, uiConfig = VideoConsultationParameterData.resultConfig,
            hasContent = false, isDialogVisible = true
        )
    }
}

@Preview
@Composable
private fun PreviewVideoConsultationResultScreenWithDeleteError() {
    OCTheme {
        // Only deleteError is added, so the error state is previewed on its own.
        VideoConsultationResultScreenStateless(
            onDeleteClicked = {}, uiConfig = VideoConsultationParameterData.resultConfig,
            hasContent = false, deleteError = true
        )
    }
}
