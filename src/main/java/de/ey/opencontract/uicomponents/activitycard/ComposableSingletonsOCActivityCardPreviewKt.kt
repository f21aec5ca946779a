/*
 * Holds image composables for the activity card previews: an icon-sized calculator, an icon-sized
 * account circle and a cropped 160 dp location pin, each defined twice. The icon images carry the
 * test tag "Image" so UI tests can find them by that tag.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

internal object ComposableSingletonsOCActivityCardPreviewKt {
  /**
   * The earlier iconSize modifier fixes the constraints that the later 24 dp size must fit into,
   * so the image is measured at iconSize and the 24 dp request only matches it when iconSize is
   * itself 24 dp.
   */
  public val lambda15: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.calculator),
        contentDescription = null,
        modifier =
        Modifier.size(OCTheme.dimens.iconSize).testTag("Image")
            .size(24.0.dp, 24.0.dp),
    )
  }

  public val lambda16: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.account_circle),
        contentDescription = null,
        modifier =
        Modifier.size(OCTheme.dimens.iconSize).testTag("Image")
            .size(24.0.dp, 24.0.dp),
    )
  }

  /**
   * ContentScale.Crop scales the pin to fill the 160 dp square while keeping its aspect ratio, and
   * cuts off whatever overflows.
   */
  public val lambda17: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.location_pin),
        contentDescription = null,
        modifier = Modifier.size(160.0.dp, 160.0.dp),
        contentScale = ContentScale.Crop,
    )
  }

  /**
   * Same image and modifiers as lambda15, just as lambda19 and lambda20 match lambda16 and
   * lambda17.
   */
  public val lambda18: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.calculator),
        contentDescription = null,
        modifier =
        Modifier.size(OCTheme.dimens.iconSize).testTag("Image")
            .size(24.0.dp, 24.0.dp),
    )
  }

  public val lambda19: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.account_circle),
        contentDescription = null,
        modifier =
        Modifier.size(OCTheme.dimens.iconSize).testTag("Image")
            .size(24.0.dp, 24.0.dp),
    )
  }

  public val lambda20: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.location_pin),
        contentDescription = null,
        modifier =
        Modifier.size(160.0.dp, 160.0.dp),
        contentScale = ContentScale.Crop,
    )
  }
}
