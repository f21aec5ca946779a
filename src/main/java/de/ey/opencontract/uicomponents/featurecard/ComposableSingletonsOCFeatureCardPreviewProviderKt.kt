/*
 * Stores three composable lambdas as fields of one object, so each is built once when the object
 * is initialized: an icon image, plus small and large OCFeatureCard samples. Each card sample
 * fills the available space with a Box, centres the card in it, and sets highlighted to true with
 * long filler text.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme

internal object ComposableSingletonsOCFeatureCardPreviewProviderKt {
  /**
   * Draws a drawable resource at OCTheme.dimens.iconSize, and ContentScale.None leaves the image
   * unscaled within that size.
   */
  public val iconContent: @Composable () -> Unit = {
    Image(
      painter = painterResource(id = 2131231166),
      contentDescription = "",
      modifier = Modifier.size(OCTheme.dimens.iconSize),
      contentScale = ContentScale.None
    )
  }

  public val smallCardContent: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
      // The small sample passes only a label, so every other OCFeatureCard parameter falls back to
      // its default.
      OCFeatureCard(
        cardType = OCFeatureCardSmall,
        label = "Mucius hac viverra fugit imperdiet utamur mnesarchum conclusionemque.  Mucius hac viverra fugit imperdiet utamur mnesarchum conclusionemque.",
        highlighted = true
      )
    }
  }

  public val largeCardContent: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
      // The large sample also passes a subtitle, which the small one omits.
      OCFeatureCard(
        cardType = OCFeatureCardLarge,
        label = "Mucius hac viverra fugit imperdiet utamur mnesarchum conclusionemque. Dicat periculis appetere epicuri deserunt quidam comprehensam congue felis porta.",
        subtitle = "Arcu conclusionemque pretium ne inani definiebas. Quis deterruisset aliquip commune populo maiorum odio agam dis. ",
        highlighted = true
      )
    }
  }
}
