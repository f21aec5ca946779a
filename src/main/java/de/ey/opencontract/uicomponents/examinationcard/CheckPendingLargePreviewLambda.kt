/*
 * Stores one composable lambda that calls OCExaminationCardCheckPendingLargePreview with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object CheckPendingLargePreviewLambda {
    /**
     * Initialized once with the object; every read returns this instance.
     */
    val lambda: @Composable() (() -> Unit) =
        @Composable {
            OCExaminationCardCheckPendingLargePreview()
        }
}
