/*
 * Keeps a single shared composable lambda whose body is just a call to
 * PreviewInfoCardTitleDescription, passing nothing.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionlandscapeNight3Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardTitleDescription() }
}
