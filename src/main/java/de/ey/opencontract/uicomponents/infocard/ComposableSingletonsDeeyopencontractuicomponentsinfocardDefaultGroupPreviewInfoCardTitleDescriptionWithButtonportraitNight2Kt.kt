package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleDescriptionWithButtonportraitNight2Kt {
  /**
   * Key 793257713 has to stay distinct from the other objects' keys, since the composer tells
   * groups apart by it.
   */
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(793257713, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      previewInfoCardTitleDescriptionWithButton(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
