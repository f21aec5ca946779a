/*
 * Holds a composable lambda that calls OCExaminationCardOverdueLargePreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val largeOverdueLambda = @Composable {
    OCExaminationCardOverdueLargePreview()

}
