package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionWithButtonlandscapeNight3Kt {
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(-1276999981, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      previewInfoCardTitleDescriptionWithButton(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
