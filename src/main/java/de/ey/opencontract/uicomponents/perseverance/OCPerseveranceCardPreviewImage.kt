/*
 * Supplies a composable that draws the ic_device_good_job drawable, centered and cropped to fill
 * its bounds.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

object OCPerseveranceCardPreviewImage {


	/**
	 * The content description is null, so accessibility services treat the image as decorative.
	 */
	val content: @Composable () -> Unit = {
		Image(
			painter = painterResource(R.drawable.ic_device_good_job),
			null,
			alignment = Alignment.Center,
			contentScale = ContentScale.Crop,
		)
	}
}
