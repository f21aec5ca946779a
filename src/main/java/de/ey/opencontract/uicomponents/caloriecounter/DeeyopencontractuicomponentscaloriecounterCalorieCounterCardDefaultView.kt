/*
 * Exposes the baseline calorie counter preview as a composable default-view lambda.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import androidx.compose.runtime.Composable

public val defaultViewLambda: @Composable () -> Unit = {
  OCCalorieCounterPreview()
}
