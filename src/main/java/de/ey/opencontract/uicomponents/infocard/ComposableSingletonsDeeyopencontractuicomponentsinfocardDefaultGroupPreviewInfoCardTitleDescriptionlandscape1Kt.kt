package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionlandscape1Kt {
  /**
   * Held in an object, so the same lambda instance is reused on every composition rather than
   * rebuilt.
   */
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(-1126044577, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      previewInfoCardTitleDescription(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
