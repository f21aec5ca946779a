package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

/**
 * OCTheme is needed so OCTheme values resolve in the preview.
 */
@YubleDevicePreviews
@Composable
private fun PreviewEventDetailScreen() {
    OCTheme {
        successPreview()
    }
}
