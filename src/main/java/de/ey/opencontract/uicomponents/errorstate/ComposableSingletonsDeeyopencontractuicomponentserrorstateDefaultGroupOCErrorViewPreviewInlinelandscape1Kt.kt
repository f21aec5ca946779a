/*
 * Holds a single composable lambda, created once with the object and shared by all readers, that
 * renders OCErrorViewPreviewInline when invoked.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewInlinelandscape1Kt {
  /**
   * Preview content for the landscape1 configuration.
   */
  val previewInlineLandscape1Lambda =
    @Composable { OCErrorViewPreviewInline() }
}
