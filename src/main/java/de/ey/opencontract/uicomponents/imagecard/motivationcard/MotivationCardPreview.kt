/*
 * Renders a motivation card inside the app theme for device previews, giving it sample text and
 * small composables for its icon, pill and image slots. The preview owns one piece of Compose
 * state, a details flag, which one of the card's callbacks flips so the preview can be toggled
 * interactively.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill

/**
 * Decorative search icon with no content description, tinted from the current theme, so it must
 * run inside OCTheme.
 */
@Composable
fun GetIcon() {
	Icon(
		painter = painterResource(id = R.drawable.ic_icon_search),
		contentDescription = null,
		tint = OCTheme.colors.iconTint
	)
}


/**
 * Crop scales the notebook graphic to fill the card's bounds, clipping any overflow.
 */
@Composable
fun GetImage() {
	Image(
		painter = painterResource(id = R.drawable.gfx_tablerowpreview_notebook),
		contentDescription = null,
		contentScale = ContentScale.Crop
	)
}

@Composable
fun MotivationCardPill() {
	OCPill(
		modifier = Modifier,
		color = LightGreenBackground,
		leadingIconRes = 2131230839,
		title = "~50kcal",
		style = OCTheme.typography.labelStyle
			.copy(letterSpacing = OCTheme.dimens.letterSpacing)
	)
}


@DevicePreviews
@Composable
fun MotivationCardPreview() {

	OCTheme {
		val model = OCMotivationCardModel(
			"Title",
			"Teaser text goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots."
		)

		// remember keeps the flag across recompositions; each flip recomposes the card with the
		// new value.
		var isShowingDetails by remember { mutableStateOf(false) }

		OCMotivationCard(
			Modifier.wrapContentSize(),
			model,
			{ GetIcon() },
			{ GetIcon() },
			isShowingDetails,
			{},
			{ isShowingDetails = !isShowingDetails },
			{ MotivationCardPill() },
			{ GetImage() },
		)
	}
}
