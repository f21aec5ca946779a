/*
 * Stores one shared composable lambda in a singleton object; calling it draws
 * OCErrorViewPreviewInline, the same content as the landscape1 holder.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewInlinelandscapeNight3Kt {
  /**
   * Preview content for the landscapeNight3 configuration.
   */
  val previewInlineLandscapeNight3Lambda =
    @Composable { OCErrorViewPreviewInline() }
}
