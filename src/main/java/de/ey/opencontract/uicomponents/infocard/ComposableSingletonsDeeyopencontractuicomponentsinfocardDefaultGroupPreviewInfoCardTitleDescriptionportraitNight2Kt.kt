package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionportraitNight2Kt {
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(-84311263, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      previewInfoCardTitleDescription(composer, 0);
    } else {
      // This branch is taken only when changed and 11 equals 2 and composer.skipping is true.
      composer.skipToGroupEnd();
    }
  }, false)
}
