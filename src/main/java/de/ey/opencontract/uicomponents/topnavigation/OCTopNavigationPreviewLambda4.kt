/*
 * Emits three IconButtons wired to the empty Lambda12Click callbacks, so tapping any of them does
 * nothing, with Lambda28 and Lambda3 as first and third content.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * As a RowScope extension it needs a caller that supplies a RowScope receiver, and the buttons
 * appear in declaration order.
 */
internal val OCTopNavigationPreviewLambda4: @Composable RowScope.() -> Unit = {
  IconButton(onClick = OCTopNavigationPreviewLambda12Click1, content =
      OCTopNavigationPreviewLambda28)
  IconButton(onClick = OCTopNavigationPreviewLambda12Click2, content =
      OCTopNavigationPreviewLambda2)
  IconButton(onClick = OCTopNavigationPreviewLambda12Click3, content =
      OCTopNavigationPreviewLambda3)
}
