package de.ey.opencontract.uicomponents.listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.switch_.OCSwitch

/**
 * Switch List item with optionally shown captions, icons and supports styling for regular and bold
 * text.
 *
 * <pre>
 *  +-----------------------------+-+
 *  | text text ...               |X|
 *  | caption                     | |
 *  +-----------------------------+-+
 * </pre>
 *
 * @param text Text to be shown.
 * @param textColor Default color of text
 * @param caption Caption to be shown.
 * @param captionColor Default color of caption.
 * @param icon [Int]- Specifies the Icon to be shown. Expects drawable resource identifier.
 * @param iconDescription [String] - Icon description.
 * @param isBold [Boolean] - Specifies whether to use bold text or not
 * @param checked Whether switch is toggled on
 * @param enabled Whether switch is enabled
 * @param onCheckedChange Called when the switch is toggled
 * @param onClick Called when the list item is clicked
 * @param modifier Modifier allows us to notify how the component is placed, what its style is or
 *   how it responds to the user input.
 * @param showDivider [Boolean] - Specifies whether to show a divider on bottom of table item.
 */
@Composable
fun OCListSwitchItem(
  modifier: Modifier =
    Modifier.padding(horizontal = OCTheme.dimens.iconSize, vertical = OCTheme.dimens.contentSpacing),
  text: String,
  textColor: Color = OCTheme.colors.textColor,
  enabled: Boolean = true,
  checked: Boolean = false,
  isBold: Boolean = false,
  caption: String? = null,
  captionColor: Color = OCTheme.colors.textColor,
  @DrawableRes icon: Int? = null,
  iconDescription: String? = null,
  onCheckedChange: ((Boolean) -> Unit)? = null,
  onClick: () -> Unit = {},
  iconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
  textPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
  captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
  showDivider: Boolean = false,
) {
  Column(
    modifier = modifier.clickable { onClick() },
    verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing, Alignment.CenterVertically),
    horizontalAlignment = Alignment.Start
  ) {
    // Top and Bottom are the only positions that render a caption; any other captionPosition hides
    // it.
    if (caption != null && captionPosition == OCListItemPosition.Top) {
      OCListCaptionRegular(caption, captionColor)
    }
    // The whole row toggles, not only the switch, and it reports !checked to onCheckedChange. With
    // a null callback it still acts as a switch but changes nothing. Taps here are taken by this
    // modifier, so the outer onClick receives taps from the caption, divider and padding.
    Row(
      modifier =
        Modifier.toggleable(
          value = checked,
          enabled = enabled,
          role = Role.Switch,
          onValueChange = onCheckedChange ?: {}
        ),
      horizontalArrangement =
        Arrangement.spacedBy(OCTheme.dimens.contentSpacing, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically
    ) {
      if (icon != null) {
        Box(
          modifier = Modifier.align(verticalAlignmentOf(iconPosition)),
          contentAlignment = Alignment.Center
        ) {
          // The icon is tinted with textColor so it matches the text.
          Icon(
            painter = painterResource(icon),
            contentDescription = iconDescription,
            modifier = Modifier.size(OCTheme.dimens.iconSize).padding(OCTheme.dimens.iconPadding),
            tint = textColor
          )
        }
      }
      // Taking the remaining width keeps the switch at the end edge however long the text is.
      Column(modifier = Modifier.weight(1f)) {
        if (isBold) {
          OCListTextSemiBold(text, textColor)
        } else {
          OCListTextRegular(text, textColor)
        }
      }
      // The switch follows textPosition, not iconPosition, so it stays level with the text.
      Box(
        modifier = Modifier.align(verticalAlignmentOf(textPosition)),
        contentAlignment = Alignment.Center
      ) {
        // The switch and the row share onCheckedChange, so either tap reports the same change.
        OCSwitch(
          modifier = Modifier.testTag("ListItemSwitch"),
          isOn = checked,
          isEnabled = enabled,
          onCheckedChange = onCheckedChange
        )
      }
    }
    // The caption indent depends on the icon so that the caption lines up under the text rather
    // than under the icon.
    Column(modifier = Modifier.padding(start = iconSpacing(icon))) {
      if (caption != null && captionPosition == OCListItemPosition.Bottom) {
        Box(Modifier)
        OCListCaptionRegular(
          caption,
          captionColor,
          modifier =
            Modifier.testTag("ListItemCaption").semantics(mergeDescendants = true) {
              this.role = Role.Button
            }
        )
      }
    }
    if (showDivider) {
      // The iconPadding dimension is reused as the divider thickness, and the divider is inset by
      // baseIndent on both sides.
      OCDivider(
        modifier = Modifier.fillMaxWidth().padding(top = OCTheme.dimens.contentSpacing),
        type = DividerType.Horizontal,
        attributes =
          DividerAttributes(
            height = OCTheme.dimens.iconPadding,
            width = OCTheme.dimens.dividerWidth,
            padding = OCTheme.dimens.baseIndent,
            color = OCTheme.colors.textColor
          )
      )
    }
  }
}

/** Start indent of the caption, larger when an icon is shown in front of the text. */
@Composable
fun iconSpacing(icon: Int?): Dp =
  if (icon == null) OCTheme.dimens.baseIndent else OCTheme.dimens.captionIndent
