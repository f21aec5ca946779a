/*
 * Holds a composable lambda that calls OCExaminationCardDoneSmallPreview whenever it is invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val smallDoneLambda = @Composable {
    OCExaminationCardDoneSmallPreview()
}
