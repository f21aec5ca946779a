package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionlandscapeNight3Kt {
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(-1307728301, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      // The body runs whenever the masked flags differ from 2 or the composer is not currently
      // allowed to skip.
      previewInfoCardTitleDescription(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
