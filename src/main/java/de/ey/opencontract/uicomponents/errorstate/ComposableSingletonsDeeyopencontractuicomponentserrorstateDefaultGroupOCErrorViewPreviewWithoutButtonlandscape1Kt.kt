/*
 * Wraps OCErrorViewPreviewWithoutButton in one composable lambda held by a singleton object, so
 * the lambda is built once and then reused.
 */
package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewWithoutButtonlandscape1Kt {
  /**
   * Preview content for the landscape1 configuration.
   */
  val previewWithoutButtonLandscape1Lambda =
    @Composable { OCErrorViewPreviewWithoutButton() }
}
