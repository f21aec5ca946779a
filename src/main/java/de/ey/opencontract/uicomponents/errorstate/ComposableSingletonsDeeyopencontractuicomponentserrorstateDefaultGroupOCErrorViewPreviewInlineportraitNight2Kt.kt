/*
 * Provides a single reusable composable lambda, initialised with its object, whose only work is to
 * call OCErrorViewPreviewInline and draw that preview.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewInlineportraitNight2Kt {
  /**
   * Preview content for the portraitNight2 configuration.
   */
  val previewInlinePortraitNight2Lambda =
    @Composable { OCErrorViewPreviewInline() }
}
