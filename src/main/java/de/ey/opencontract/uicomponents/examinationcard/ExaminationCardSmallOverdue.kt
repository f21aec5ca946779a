/*
 * Holds a composable lambda that calls OCExaminationCardOverdueSmallPreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val smallOverdueLambda = @Composable {
    OCExaminationCardOverdueSmallPreview()

}
