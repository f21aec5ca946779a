/*
 * Holds a single composable lambda, created when its object initialises and shared afterwards,
 * that renders OCErrorViewPreviewWithoutButton each time it runs.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewWithoutButtonportraitNight2Kt {
  /**
   * Preview content for the portraitNight2 configuration.
   */
  val previewWithoutButtonPortraitNight2Lambda =
    @Composable { OCErrorViewPreviewWithoutButton() }
}
