/*
 * Provides a preview composable that applies OCTheme with empty content, so only the theme wrapper
 * is rendered.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme

class EventCalendarOverviewScreenPreviewContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        return OCTheme {
        }
    }
}
