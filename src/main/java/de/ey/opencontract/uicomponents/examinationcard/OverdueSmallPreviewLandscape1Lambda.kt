/*
 * Stores one composable lambda that calls OCExaminationCardOverdueSmallPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object OverdueSmallPreviewLandscape1Lambda {
    val lambda: @Composable() (() -> Unit) =
        @Composable {
            // Same call as the Night3 and Night2 small holders; only the object differs.
            OCExaminationCardOverdueSmallPreview()
        }
}
