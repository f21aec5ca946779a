/*
 * Holds one composable lambda, built once when the object is initialized, that calls
 * PreviewInfoCardIconTop with no arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardIconTopportraitNight2Kt {
  public val lambda: @Composable () -> Unit = { PreviewInfoCardIconTop() }
}
