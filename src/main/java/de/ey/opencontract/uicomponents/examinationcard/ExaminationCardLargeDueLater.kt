/*
 * Holds a composable lambda that calls OCExaminationCardDueLaterLargePreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val largeDueLaterLambda = @Composable {
    OCExaminationCardDueLaterLargePreview()

}
