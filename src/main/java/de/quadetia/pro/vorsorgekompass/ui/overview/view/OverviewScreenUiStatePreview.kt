/*
 * Shows the overview screen's UI state content in the tooling preview, using empty preview state
 * and six no-op callbacks.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun OverviewScreenUiStatePreview() {
    val uiState = OverviewScreenPreviewData.emptyUiState
    OverviewScreenUiStateData(uiState, {}, {}, {}, {}, {}, {})
}
