/*
 * Holds a composable lambda that calls OCExaminationCardCheckPendingSmallPreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val smallCheckPendingLambda = @Composable {
    OCExaminationCardCheckPendingSmallPreview()
}
