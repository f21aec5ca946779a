/*
 * Keeps one composable lambda in a singleton object; each invocation calls
 * OCErrorViewPreviewWithoutButton, matching the landscape1 and portraitNight2 holders for that
 * preview.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewWithoutButtonlandscapeNight3Kt {
  /**
   * Preview content for the landscapeNight3 configuration.
   */
  val previewWithoutButtonLandscapeNight3Lambda =
    @Composable { OCErrorViewPreviewWithoutButton() }
}
