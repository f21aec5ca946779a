/*
 * Keeps a single shared composable lambda whose only step is calling
 * PreviewInfoCardTitleDescriptionWithButton without arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionWithButtonlandscape1Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescriptionWithButton() }
}
