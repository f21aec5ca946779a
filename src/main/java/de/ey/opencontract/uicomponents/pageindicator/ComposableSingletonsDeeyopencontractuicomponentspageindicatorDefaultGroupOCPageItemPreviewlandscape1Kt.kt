/*
 * Holds one composable lambda that renders OCPageItemPreview, kept as a single shared instance in
 * this object.
 */
package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.runtime.Composable

public object ComposableSingletonsDeeyopencontractuicomponentspageindicatorDefaultGroupOCPageItemPreviewlandscape1Kt {
  public val `lambda-1`: @Composable () -> kotlin.Unit = {
    OCPageItemPreview()
  }
}
