/*
 * Stores one composable lambda that calls OCExaminationCardDueLaterLargePreview with no arguments.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object DueLaterLargePreviewLambda {
    /**
     * Initialized once with the object; every read returns this instance.
     */
    val lambda: @Composable() (() -> Unit) =
        @Composable {
            OCExaminationCardDueLaterLargePreview()
        }
}
