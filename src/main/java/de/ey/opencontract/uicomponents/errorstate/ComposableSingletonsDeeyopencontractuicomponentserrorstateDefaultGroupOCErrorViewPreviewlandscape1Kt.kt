/*
 * Stores one composable lambda in a singleton object, built once and then reused by every reader,
 * that draws OCErrorViewPreview when invoked.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewlandscape1Kt {
  /**
   * Preview content for the landscape1 configuration.
   */
  val previewLandscape1Lambda =
    @Composable { OCErrorViewPreview() }
}
