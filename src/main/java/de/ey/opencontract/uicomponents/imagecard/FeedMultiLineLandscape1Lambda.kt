package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composer

/**
 * Uses the same mask-2 skip test as the composableLambdaInstance wrappers in this package.
 */
internal object FeedMultiLineLandscape1Lambda : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, i: Int) {
    if ((i and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          previewImageCardFeedMultiLine(composer, 0)
        }
  }
}
