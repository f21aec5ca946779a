package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleOnlylandscape1Kt {
  /**
   * With changed = 2 the mask leaves 2, so a skipping composer bypasses previewInfoCardTitleOnly
   * entirely.
   */
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(656484435, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      previewInfoCardTitleOnly(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
