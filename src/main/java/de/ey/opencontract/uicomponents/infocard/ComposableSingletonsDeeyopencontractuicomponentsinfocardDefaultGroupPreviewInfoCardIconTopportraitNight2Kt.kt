package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardIconTopportraitNight2Kt {
  /**
   * Masking with 11 (binary 1011) ignores the 4 bit, so changed = 6 still gives 2 and may skip.
   */
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(1095154611, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      // Passing 0 gives the preview no hints about its inputs, so it decides on its own whether to
      // skip.
      previewInfoCardIconTop(composer, 0);
    } else {
      // When skipped, the composer jumps past this group's stored content instead of calling the
      // preview again.
      composer.skipToGroupEnd();
    }
  }, false)
}
