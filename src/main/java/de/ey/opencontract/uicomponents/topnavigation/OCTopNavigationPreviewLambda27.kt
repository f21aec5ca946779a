/*
 * Emits three IconButtons, each pairing a click callback with one of the iconTint-tinted user
 * icons from Lambda24, Lambda25 and Lambda26.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * As a RowScope extension it needs a caller that supplies a RowScope receiver, and the buttons
 * appear in declaration order.
 */
internal val OCTopNavigationPreviewLambda27: @Composable RowScope.() -> Unit = {
  IconButton(onClick = OCTopNavigationPreviewLambda8Click1, content =
      OCTopNavigationPreviewLambda24)
  IconButton(onClick = OCTopNavigationPreviewLambda8Click2, content =
      OCTopNavigationPreviewLambda25)
  IconButton(onClick = OCTopNavigationPreviewLambda8Click3, content =
      OCTopNavigationPreviewLambda26)
}
