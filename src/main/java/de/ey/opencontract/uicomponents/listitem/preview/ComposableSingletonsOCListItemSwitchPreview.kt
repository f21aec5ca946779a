/*
 * Holds five composable lambdas, each drawing one OCListSwitchItem with fixed arguments, so
 * previews can show the switch item with different mixes of caption, icon and enabled state. Every
 * lambda passes checked = true, Top for both positions and its own no-op callback object. Because
 * of this, toggling a switch never changes what is drawn.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

object ComposableSingletonsOCListItemSwitchPreview {
  /**
   * Full case: enabled, with caption, icon and icon description all set.
   */
  public val `lambda-1`: @Composable () -> Unit = {
    OCListSwitchItem(
      text = "Text",
      enabled = true,
      checked = true,
      caption = "Caption",
      icon = 2131231291,
      iconDescription = "Test",
      onCheckedChange = OCListItemSwitchPreviewOnCheckedChange1,
      captionPosition = OCListItemPosition.Top,
      iconPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Caption is null while the icon stays, showing the item without a caption.
   */
  public val `lambda-2`: @Composable () -> Unit = {
    OCListSwitchItem(
      text = "Text",
      enabled = true,
      checked = true,
      caption = null,
      icon = 2131231291,
      iconDescription = "Test",
      onCheckedChange = OCListItemSwitchPreviewOnCheckedChange2,
      captionPosition = OCListItemPosition.Top,
      iconPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Icon and iconDescription are both null, so this case has text and a caption but no icon.
   */
  public val `lambda-3`: @Composable () -> Unit = {
    OCListSwitchItem(
      text = "Text",
      enabled = true,
      checked = true,
      caption = "Caption",
      icon = null,
      iconDescription = null,
      onCheckedChange = OCListItemSwitchPreviewOnCheckedChange3,
      captionPosition = OCListItemPosition.Top,
      iconPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Only enabled = false differs from lambda-1, so it pairs a disabled item with checked = true.
   */
  public val `lambda-4`: @Composable () -> Unit = {
    OCListSwitchItem(
      text = "Text",
      enabled = false,
      checked = true,
      caption = "Caption",
      icon = 2131231291,
      iconDescription = "Test",
      onCheckedChange = OCListItemSwitchPreviewOnCheckedChange4,
      captionPosition = OCListItemPosition.Top,
      iconPosition = OCListItemPosition.Top,
    )
  }

  /**
   * Passes the same arguments as lambda-1 and differs only in its callback, OnCheckedChange5.
   */
  public val `lambda-5`: @Composable () -> Unit = {
    OCListSwitchItem(
      text = "Text",
      enabled = true,
      checked = true,
      caption = "Caption",
      icon = 2131231291,
      iconDescription = "Test",
      onCheckedChange = OCListItemSwitchPreviewOnCheckedChange5,
      captionPosition = OCListItemPosition.Top,
      iconPosition = OCListItemPosition.Top,
    )
  }
}
