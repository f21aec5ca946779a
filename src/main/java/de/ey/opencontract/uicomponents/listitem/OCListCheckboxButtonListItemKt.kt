/*
 * Builds a list row with a checkbox beside a text label, an optional caption above or below it, an
 * optional indented column of text buttons, and an optional divider. OCListCheckboxButtonListItem
 * is the entry point. It stacks the pieces in a padded, clickable Column and hands off to
 * CheckAndSetCaption for a top caption, to the child row for checkbox and label, and to the child
 * column for a bottom caption and the buttons. The caller owns all state: the checked flag and
 * checkbox state come in as parameters, and changes go back only through onCheckedChange, onClick
 * and onChildClick.
 */
package de.ey.opencontract.uicomponents.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.checkbox.Active
import de.ey.opencontract.uicomponents.checkbox.Error
import de.ey.opencontract.uicomponents.checkbox.Inactive
import de.ey.opencontract.uicomponents.checkbox.OCCheckBox
import de.ey.opencontract.uicomponents.checkbox.OCCheckBoxConfiguration
import de.ey.opencontract.uicomponents.checkbox.OCCheckBoxState
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Draws the caption only in the Top case. The Bottom case is drawn by
 * OCListCheckboxButtonListItemChildColumn, so any other position value, such as CenterVertical,
 * shows no caption at all.
 */
@Composable
fun CheckAndSetCaption(
    caption: String?,
    captionPosition: OCListItemPosition,
    captionColor: Color,
) {
    if (caption != null && captionPosition == OCListItemPosition.Top) {
        OCListCaptionRegular(
            caption = caption,
            color = captionColor,
            modifier = Modifier
                .testTag(tag = "ListItemCaption")
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                },
        )
    }
}

/**
 * Renders one child entry as a text button with a fixed leading icon, showing item.title and
 * calling onClick when it is tapped.
 */
@Composable
fun CreateButton(
    item: OCButtonItem,
    onClick: () -> Unit,
) {
    OCTextButton(
        onClick = { onClick() },
        modifier = Modifier.testTag(tag = "ListItemCreateButton"),
        title = item.title,
        leadingIcon = 2131230816,
    )
}

/**
 * Chooses the semibold or regular text style from the flag. Both branches use the tag
 * "ListItemCaption", the same tag as the caption, so a test lookup by that tag can match both.
 */
@Composable
fun ListItem(
    fontWeightBold: Boolean,
    text: String,
    color: Color,
) {
    when (fontWeightBold) {
        true ->
            OCListTextSemiBold(
                text = text,
                color = color,
                modifier = Modifier.testTag(tag = "ListItemCaption"),
            )
        false ->
            OCListTextRegular(
                text = text,
                color = color,
                modifier = Modifier.testTag(tag = "ListItemCaption"),
            )
    }
}

/**
 * Stateless: isChecked and state are drawn as passed, and a tap on the row calls onClick while the
 * checkbox reports through onCheckedChange. With the defaults, the caption sits below, the
 * checkbox is centred vertically, and no buttons or divider appear.
 */
@Composable
fun OCListCheckboxButtonListItem(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = OCTheme.colors.primary,
    isChecked: Boolean = false,
    textBold: Boolean = false,
    caption: String? = null,
    captionColor: Color = OCTheme.colors.primary,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: () -> Unit = {},
    state: OCCheckBoxState = Active,
    positionInListItem: OCListItemPosition = OCListItemPosition.CenterVertical,
    positionCaption: OCListItemPosition = OCListItemPosition.Bottom,
    showDivider: Boolean = false,
    children: List<OCButtonItem> = emptyList(),
    onChildClick: (OCButtonItem) -> Unit = {},
) {
    // Padding goes on start, top and end only. Bottom spacing comes from the child column's
    // trailing spacer or from the divider.
    Column(
        modifier =
            modifier
                .padding(
                    start = OCTheme.dimens.spacingL,
                    top = OCTheme.dimens.spacingL,
                    end = OCTheme.dimens.spacingL,
                )
                .then(
                    Modifier.fillMaxWidth().clickable {
                        onClick()
                    },
                ),
        verticalArrangement =
            Arrangement.spacedBy(
                OCTheme.dimens.spacingS,
                Alignment.Bottom,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CheckAndSetCaption(
            caption,
            positionCaption,
            captionColor,
        )
        OCListCheckboxButtonListItemChildRow(
            positionInListItem,
            state,
            isChecked,
            onCheckedChange,
            textBold,
            text,
            textColor,
        )
        // Always composes, even when it has no caption and no buttons, and it receives the same
        // caption arguments as the top caption call; the position check keeps the two calls
        // exclusive.
        OCListCheckboxButtonListItemChildColumn(caption, positionCaption, captionColor, children, onChildClick)

        if (showDivider) {
            OCDivider(
                modifier = Modifier.fillMaxWidth(),
                type = DividerType.Horizontal,
                attributes =
                    DividerAttributes(
                        OCTheme.dimens.spacingXs,
                        OCTheme.dimens.spacingXxs,
                        OCTheme.dimens.spacingL,
                        OCTheme.colors.divider,
                    ),
            )
        }
    }
}

/**
 * The column is indented by spacingXl so the bottom caption and buttons sit inset from the row
 * above.
 */
@Composable
fun OCListCheckboxButtonListItemChildColumn(
    caption: String?,
    positionCaption: OCListItemPosition,
    captionColor: Color,
    children: List<OCButtonItem>,
    onChildClick: (OCButtonItem) -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = OCTheme.dimens.spacingXl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (caption != null && positionCaption == OCListItemPosition.Bottom) {
            OCListCaptionRegular(
                caption = caption,
                color = captionColor,
                modifier =
                    Modifier
                        .testTag(tag = "ListItemCaption")
                        .semantics(mergeDescendants = true) {
                            role = Role.Button
                        },
            )
        }

        if (children.isNotEmpty()) {
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingM))
            // Spacing for three children is spacingM, button, spacingS, button, spacingS, button,
            // spacingL. The index check stops a gap from being added after the last button.
            children.forEachIndexed { index, item ->

                CreateButton(item, onClick = { onChildClick(item) })

                if (index != children.size - 1) {
                    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingS))
                }
            }
            Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacingL))
        }
    }
}

/**
 * Combines the checkbox and the label in one full-width row, spaced by spacingM.
 */
@Composable
fun OCListCheckboxButtonListItemChildRow(
    positionInListItem: OCListItemPosition,
    state: OCCheckBoxState,
    isChecked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    textBold: Boolean,
    text: String,
    textColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingM),
    ) {
        // The box's own alignment, taken from verticalAlignmentOf(positionInListItem), overrides
        // the row's Bottom default for the checkbox only.
        Box(
            modifier = Modifier.align(verticalAlignmentOf(positionInListItem)),
            contentAlignment = Alignment.TopCenter,
        ) {
            // For example, Error with isChecked false gives the error colour, and with isChecked
            // true gives primary. Inactive and Disabled ignore isChecked. There is no else branch,
            // so a new state must be added to both when expressions.
            val boxColor: Color =
                when (state) {
                    Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> if (isChecked) OCTheme.colors.primary else OCTheme.colors.outline
                    Error, OCCheckBoxState.ValidationFailed -> if (isChecked) OCTheme.colors.primary else OCTheme.colors.error
                    Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.disabled
                }
            // The checkmark colour depends only on the state group, never on isChecked.
            val checkmarkColor: Color =
                when (state) {
                    Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> OCTheme.colors.onPrimary
                    Error, OCCheckBoxState.ValidationFailed -> OCTheme.colors.onPrimary
                    Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.onDisabled
                }
            // The checkbox gets the raw state and the resolved colours. A null onCheckedChange is
            // passed through unchanged.
            OCCheckBox(
                modifier = Modifier.testTag(tag = "ListItemCheckBoxButton"),
                state = state,
                isSelected = isChecked,
                onCheckedChange = onCheckedChange,
                configuration =
                    OCCheckBoxConfiguration(
                        boxColor = boxColor,
                        checkmarkColor = checkmarkColor,
                        rippleColor = OCTheme.colors.ripple,
                        checkBoxInternalPadding = OCTheme.dimens.spacingXxs,
                    ),
            )
        }
        ListItem(
            fontWeightBold = textBold,
            text = text,
            color = textColor,
        )
    }
}
