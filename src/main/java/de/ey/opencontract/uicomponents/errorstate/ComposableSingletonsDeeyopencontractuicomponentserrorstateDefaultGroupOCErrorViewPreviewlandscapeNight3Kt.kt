package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * Same previewDefault content as landscape1, held in one lambda created on first access.
 */
@Suppress("ktlint", "detekt")
internal object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewlandscapeNight3Kt {
  /**
   * Preview content for the landscapeNight3 configuration.
   */
  val previewLandscapeNight3Lambda =
    @Composable { OCErrorViewPreview() }

  /**
   * The same preview content as a plain field, built once when the object loads.
   */
  @JvmField
  val content: @Composable () -> Unit = {
    OCErrorViewPreview()
  }
}
