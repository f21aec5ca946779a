/*
 * Stores one composable lambda that calls OCExaminationCardOverdueLargePreview with no arguments.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object OverdueLargePreviewLandscapeNight3Lambda {
    val lambda: @Composable() (() -> Unit) =
        @Composable {
            // Same body as OverdueLargePreviewLandscape1Lambda, kept as a separate object.
            OCExaminationCardOverdueLargePreview()
        }
}
