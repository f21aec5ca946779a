/*
 * Renders a feed image card inside a Column, padded by the theme card padding. It uses the pet_3
 * image, a megaphone category icon and a long description that runs over several lines. Calling
 * the object like a function draws it.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

internal object OCImageCardPreviewLambda11 {
  @Composable
  operator fun invoke(): Unit = Column {
    OCImageCard(
      modifier = Modifier.padding(OCTheme.dimens.cardPadding),
      imageCardType = OCFeedImageCard,
      oCImageCardModel = OCFeedModel(
        imageResId = R.drawable.pet_3,
        title = "Title",
        category = "Category",
        description = "Teasertext goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots.",
        categoryIconResId = R.drawable.ic_bullhorn_megaphone
      )
    )
  }
}
