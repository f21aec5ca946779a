/*
 * Stores one composable lambda that calls OCExaminationCardOverdueSmallPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object OverdueSmallPreviewLandscapeNight3Lambda {
    val lambda: @Composable() (() -> Unit) =
        @Composable {
            // Same body as OverdueSmallPreviewLandscape1Lambda, kept as a separate object.
            OCExaminationCardOverdueSmallPreview()
        }
}
