package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme

/**
 * ProvideOCTheme is needed so OCTheme values resolve in the preview.
 */
@YubleDevicePreviews
@Composable
private fun PreviewEventDetailErrorScreen() {
    ProvideOCTheme {
        emptyPreview()
    }
}
