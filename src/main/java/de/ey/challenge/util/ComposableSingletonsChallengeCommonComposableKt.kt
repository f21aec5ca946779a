/*
 * Publishes the package's internal empty-text and more-options-icon composables as public
 * singleton lambda fields.
 */
package de.ey.challenge.util

import androidx.compose.runtime.Composable

public object ComposableSingletonsChallengeCommonComposableKt {
  public val emptyTextLambda: @Composable () -> Unit = emptyTextContent

  public val moreOptionsIconLambda: @Composable () -> Unit = moreOptionsIconContent
}
