/*
 * Shows the overview screen in the tooling preview, using preview state whose list is null and six
 * no-op callbacks.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun OverviewScreenPreview() {
    val uiState = OverviewScreenPreviewData.uiStateWithNullList
    OverviewScreen(uiState, {}, {}, {}, {}, {}, {})
}
