/*
 * Holds a composable lambda that calls OCExaminationCardDueSoonSmallPreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val smallDueSoonLambda = @Composable {
    OCExaminationCardDueSoonSmallPreview()
}
