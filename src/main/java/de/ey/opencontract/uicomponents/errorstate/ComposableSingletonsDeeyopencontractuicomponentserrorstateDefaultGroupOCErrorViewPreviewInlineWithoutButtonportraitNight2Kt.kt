/*
 * Keeps one composable lambda in a singleton object, so every reader of the property gets the same
 * instance; invoking it renders OCErrorViewPreviewInlineWithoutButton.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewInlineWithoutButtonportraitNight2Kt {
  /**
   * Preview content for the portraitNight2 configuration.
   */
  val previewInlineWithoutButtonPortraitNight2Lambda =
    @Composable { OCErrorViewPreviewInlineWithoutButton() }
}
