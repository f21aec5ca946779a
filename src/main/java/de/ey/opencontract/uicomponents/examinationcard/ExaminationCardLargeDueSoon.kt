/*
 * Holds a composable lambda that calls OCExaminationCardDueSoonLargePreview whenever it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

val largeDueSoonLambda = @Composable {
    OCExaminationCardDueSoonLargePreview()
}
