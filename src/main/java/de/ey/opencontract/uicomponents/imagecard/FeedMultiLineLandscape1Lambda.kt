package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

/**
 * Shows the multi-line feed preview.
 */
internal object FeedMultiLineLandscape1Lambda {
  @Composable
  operator fun invoke() {
    PreviewImageCardFeedMultiLine()
  }
}
