package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt

internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardTitleOnlylandscapeNight3Kt {
  public val lambda: ComposableLambdaImpl = ComposableLambdaKt.c(1663902319, { composer: Composer, changed: Int ->
    if ((changed and 11) != 2 || !composer.skipping) {
      // Same preview as the landscape1 object, but with a different key, so the two stay separate
      // groups.
      previewInfoCardTitleOnly(composer, 0);
    } else {
      composer.skipToGroupEnd();
    }
  }, false)
}
