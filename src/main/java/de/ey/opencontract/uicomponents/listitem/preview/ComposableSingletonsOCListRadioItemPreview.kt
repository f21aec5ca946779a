/*
 * Holds six composable lambdas that draw OCListRadioItem with fixed text and different sets of
 * optional arguments for previews. Any argument a lambda leaves out takes the OCListRadioItem
 * default, and no lambda passes a callback.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem

object ComposableSingletonsOCListRadioItemPreview {
  /**
   * Every optional argument is given: caption, icon resource with description, and a Top radio
   * position, unselected.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = false,
      caption = "Caption",
      iconRes = 2131231291,
      iconDescription = "Test",
      radioPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Drops the icon but keeps the caption and the Top radio position.
   */
  public val `lambda-2`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = false,
      caption = "Caption",
      radioPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Icon without caption, and radioPosition is omitted, so its default applies.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = false,
      iconRes = 2131231291,
      iconDescription = "Test",
    )
  }

  /**
   * Minimal case with only text and selected = true.
   */
  public val `lambda-4`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = true,
    )
  }

  /**
   * Selected, with caption and Top radio; lambda-6 is the same case unselected.
   */
  public val `lambda-5`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = true,
      caption = "Caption",
      radioPosition = OCListItemPosition.Top,
    )
  }

  public val `lambda-6`: @Composable () -> Unit = {
    OCListRadioItem(
      text = "Text",
      selected = false,
      caption = "Caption",
      radioPosition = OCListItemPosition.Top,
    )
  }
}
