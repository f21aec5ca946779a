/*
 * Draws the ic_help drawable as a decorative image with no content description. Crop scales it to
 * fill its bounds, and TopCenter alignment means any overflow is cut from the bottom and both
 * sides.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

internal object OCImageCardPreviewLambda1 {
  @Composable
  operator fun invoke(): Unit = Image(
    painter = painterResource(R.drawable.ic_help),
    contentDescription = null,
    alignment = Alignment.TopCenter,
    contentScale = ContentScale.Crop
  )
}
