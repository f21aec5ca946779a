/*
 * Draws one list row made of a checkbox, a text label, an optional trailing icon, an optional
 * caption above or below, and an optional divider. OCListCheckboxItem stacks Caption, a toggleable
 * Row, RegularCaption and Divider in a Column. Caption draws only for the Top position and
 * RegularCaption only for Bottom, so one captionText appears in at most one place. The Row holds
 * the accessibility checkbox semantics, while CheckBox clears those of the inner OCCheckBox so a
 * screen reader finds one checkbox node. CheckBox turns OCCheckBoxState plus the checked flag into
 * box and checkmark colours.
 */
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.checkbox.Active
import de.ey.opencontract.uicomponents.checkbox.Error
import de.ey.opencontract.uicomponents.checkbox.Inactive
import de.ey.opencontract.uicomponents.checkbox.OCCheckBox
import de.ey.opencontract.uicomponents.checkbox.OCCheckBoxConfiguration
import de.ey.opencontract.uicomponents.checkbox.OCCheckBoxState
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider

/**
 * The default modifier supplies the row padding, so a caller who passes its own modifier loses
 * that padding. Clicking anywhere in the column calls onClick, which is separate from toggling
 * through the inner Row.
 */
@Composable
fun OCListCheckboxItem(
    modifier: Modifier = Modifier.padding(
        start = OCTheme.dimens.spacingLarge,
        top = OCTheme.dimens.spacingMedium,
        end = OCTheme.dimens.spacingLarge,
        bottom = OCTheme.dimens.spacingMedium
    ),
    text: String,
    textColor: Color = OCTheme.colors.textColor,
    checked: Boolean = false,
    semiBold: Boolean = false,
    captionText: String? = null,
    captionColor: Color = OCTheme.colors.textColor,
    @DrawableRes trailIconRes: Int? = null,
    trailIconDescription: String? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: () -> Unit = {},
    state: OCCheckBoxState = Active,
    trailPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    checkBoxPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
    showDivider: Boolean = false
) {
    // LocalContext is read here in composable scope because the semantics lambda below is not
    // composable and cannot read it.
    val context = LocalContext.current
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingSmall, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {

        Caption(captionText, captionColor, captionPosition)

        // The row carries the checkbox semantics; the checkbox itself clears its own.
        Row(
            modifier =  Modifier.toggleable(
                    value = checked,
                    enabled = state != Inactive && state != OCCheckBoxState.Disabled,
                    onValueChange = (onCheckedChange ?: {} )
                ).semantics(mergeDescendants = false){
                    // The state description comes from a string resource chosen by checked, so
                    // checked=true announces the checked string and false the unchecked one.
                    // Together with Role.Checkbox and text as the content description, this is
                    // what TalkBack reads for the row. The toggleable above is disabled for
                    // Inactive and Disabled, and a null onCheckedChange is replaced by a no-op so
                    // the row stays toggleable.
                    val isChecked = if (checked) {
                        context.getString(R.string.accessibility_checkbox_checked)
                    } else {
                        context.getString(R.string.accessibility_checkbox_unchecked)
                    }
                    stateDescription = isChecked
                    role = Role.Checkbox
                    contentDescription = text
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingMedium, Alignment.CenterHorizontally),
        ) {
            // The Box is placed by the alignment that verticalAlignmentOf returns for
            // checkBoxPosition, which can differ from the Row's centred default.
            Box(modifier = Modifier.align(verticalAlignmentOf(checkBoxPosition)), contentAlignment = Alignment.Center) {
                // The same onCheckedChange is also given to the checkbox, so it can report changes
                // as well as the row.
                CheckBox(checked = checked, state = state, onCheckedChange = onCheckedChange)
            }

            // weight(1f) gives the label all the width left over, which pushes the trailing icon
            // to the end of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Both branches use the test tag "ListItemCaption", the same tag the captions use.
                if(semiBold) OCListTextSemiBold(text = text, color = textColor, modifier = Modifier.testTag("ListItemCaption")) else OCListTextRegular(text = text, color = textColor, modifier = Modifier.testTag("ListItemCaption"))
            }

            // Without this check an empty aligned Box would still take up a spacing slot in the
            // Row.
            if(trailIconRes != null) {
                Box(modifier = Modifier.align(verticalAlignmentOf(trailPosition)), contentAlignment = Alignment.Center) {
                    TrailIcon(trailIconRes, trailIconDescription)
                }
            }
        }

        // RegularCaption is placed after the row and draws its text only when captionPosition is
        // Bottom.
        RegularCaption(captionText, captionColor, captionPosition)

        if(showDivider) {
            Divider()
        }
    }
}

@Composable
fun Caption(text: String? = null, color: Color = OCTheme.colors.textColor, position: OCListItemPosition = OCListItemPosition.Bottom) {
    // Nothing is drawn unless the text is non-null and the position is Top. The caption merges its
    // descendants' semantics and is announced with Role.Button.
    if(text != null && position == OCListItemPosition.Top) {
        OCListCaptionRegular(caption = text, color = color, modifier = Modifier.testTag("ListItemCaption").semantics(mergeDescendants = true){
            role = Role.Button
        })
    }
}

@Composable
fun RegularCaption(text: String? = null, color: Color = OCTheme.colors.textColor, position: OCListItemPosition = OCListItemPosition.Bottom) {
    // This padded Column is always emitted, even when no caption is drawn inside it. The
    // spacingXLarge start inset moves the caption away from the column's start edge.
    Column(
        modifier = Modifier.padding(start =OCTheme.dimens.spacingXLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {
        if(text != null && position == OCListItemPosition.Bottom) {
            OCListCaptionRegular(caption = text, color = color, modifier = Modifier.testTag("ListItemCaption").semantics(mergeDescendants = true){
                role = Role.Button
            })
        }
    }
}

@Composable
fun TrailIcon(@DrawableRes iconRes: Int? = null, contentDescription: String? = null) {
    // A null iconRes draws nothing.
    if(iconRes != null) {
        // The icon is spacingLarge square with spacingXSmall padding on each side and is always
        // tinted trailIconColor, whatever colours the drawable has.
        Icon(painter = painterResource(id = iconRes), contentDescription = contentDescription, modifier = Modifier.size(OCTheme.dimens.spacingLarge).padding(all = OCTheme.dimens.spacingXSmall).testTag("ListItemCheckBoxIcon"), tint = OCTheme.colors.trailIconColor)
    }
}

@Composable
fun CheckBox(checked: Boolean = false, state: OCCheckBoxState = Active, onCheckedChange: ((Boolean) -> Unit)? = null) {
    // The checked colour is the same for active and error states. Only the unchecked colour tells
    // them apart, and the inactive states ignore checked entirely.
    val boxColor = when(state) {
        Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> if(checked) OCTheme.colors.checkedBoxColor else OCTheme.colors.uncheckedActiveBoxColor
        Error, OCCheckBoxState.ValidationFailed -> if(checked) OCTheme.colors.checkedBoxColor else OCTheme.colors.uncheckedErrorBoxColor
        Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.inactiveBoxColor
    }
    // The checkmark colour changes only for Inactive and Disabled.
    val checkmarkColor = when(state) {
        Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> OCTheme.colors.checkmarkColor
        Error, OCCheckBoxState.ValidationFailed -> OCTheme.colors.checkmarkColor
        Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.inactiveCheckmarkColor
    }
    val configuration = OCCheckBoxConfiguration(
        boxColor = boxColor,
        checkmarkColor = checkmarkColor,
        rippleColor = OCTheme.colors.rippleColor,
        checkBoxInternalPadding = OCTheme.dimens.spacingSmall
    )
    // clearAndSetSemantics with an empty block removes the checkbox's own semantics, so the Row's
    // node is the only checkbox a screen reader finds.
    OCCheckBox(modifier = Modifier.testTag("ListItemCheckBoxItem").clearAndSetSemantics { }, state = state, isSelected = checked, configuration = configuration, onCheckedChange = onCheckedChange)

}

@Composable
fun Divider() {
    // The divider fills the width with spacingMedium of top padding. It takes its height and
    // padding from theme spacings and its width from dividerWidth.
    OCDivider(
        modifier = Modifier.fillMaxWidth(1f).padding(top = OCTheme.dimens.spacingMedium),
        type = DividerType.Horizontal,
        attributes = DividerAttributes(
            height = OCTheme.dimens.spacingXSmall,
            width = OCTheme.dimens.dividerWidth,
            padding = OCTheme.dimens.spacingSmall,
            color = OCTheme.colors.dividerColor
        )
    )
}
