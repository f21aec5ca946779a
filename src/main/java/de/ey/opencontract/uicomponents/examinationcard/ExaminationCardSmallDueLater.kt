/*
 * Holds a composable lambda that calls OCExaminationCardDueLaterSmallPreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val smallDueLaterLambda = @Composable {
    OCExaminationCardDueLaterSmallPreview()
}
