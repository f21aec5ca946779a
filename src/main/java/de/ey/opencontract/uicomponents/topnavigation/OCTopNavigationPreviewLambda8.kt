/*
 * Emits three IconButtons showing the iconTint-tinted icons from Lambda5, Lambda6 and Lambda7, and
 * the first two buttons use empty click callbacks.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * As a RowScope extension it needs a caller that supplies a RowScope receiver, and the buttons
 * appear in declaration order.
 */
internal val OCTopNavigationPreviewLambda8: @Composable RowScope.() -> Unit = {
  IconButton(onClick = OCTopNavigationPreviewLambda16Click1, content =
      OCTopNavigationPreviewLambda5)
  IconButton(onClick = OCTopNavigationPreviewLambda16Click2, content =
      OCTopNavigationPreviewLambda6)
  IconButton(onClick = OCTopNavigationPreviewLambda16Click3, content =
      OCTopNavigationPreviewLambda7)
}
