/*
 * Draws the pet_3 drawable as a decorative image cropped to fill its bounds. No alignment is
 * given, so Image centres it and any overflow is cut evenly on opposite sides.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

internal object OCImageCardPreviewLambda12 {
  @Composable
  operator fun invoke(): Unit = Image(
    painter = painterResource(R.drawable.pet_3),
    contentDescription = null,
    contentScale = ContentScale.Crop
  )
}
