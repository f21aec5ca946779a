/*
 * Builds a themed snackbar from a state, an optional icon description, a message and zero, one or
 * two actions. OCSnackbar maps the state to an OCSnackbarConfig holding three colors. It then
 * passes that same config to IconWithMessage for the text color and to ActionButtons for the
 * button background, so all parts of one snackbar share one palette. Inside a rounded, elevated
 * Surface, a Column stacks the icon-and-message row above a button row aligned to the trailing
 * edge. Callers only need OCSnackbar, because the two helpers take colors that are already
 * resolved.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.opencontract.utilities.landscapeMargin

/**
 * A composable function to create an OpenContract Snackbar that displays a message with optional icon and action buttons.
 *
 * @param modifier           Modifier for styling and layout customization.
 * @param state              The state of the Snackbar (Default, Warning, or Error).
 * @param iconDescription    Optional description for the Snackbar's icon for accessibility.
 * @param message            The message to be displayed in the Snackbar.
 * @param actions            The action(s) to display in the Snackbar (if any).
 */
@Composable
fun OCSnackbar(
    modifier            : Modifier              = Modifier,
    state               : OCSnackbarState,
    iconDescription     : String?               = null,
    message             : OCSnackbarMessage,
    actions             : OCSnackbarActions?    = OCSnackbarActions.NoAction
){
    // Select Snackbar configuration based on the state
    val config = when (state) {
        // The when is an expression with no else branch, so it must cover every state; adding a
        // state to OCSnackbarState stops this from compiling until that state gets its own color
        // set.
        OCSnackbarState.Default -> OCSnackbarConfig(backgroundColor = OCTheme.colors.snackbarDefaultBackground, contentColor = OCTheme.colors.snackbarDefaultContent, actionColor = OCTheme.colors.snackbarDefaultAction)
        OCSnackbarState.Warning -> OCSnackbarConfig(backgroundColor = OCTheme.colors.snackbarWarningBackground, contentColor = OCTheme.colors.snackbarWarningContent, actionColor = OCTheme.colors.snackbarWarningAction)
        OCSnackbarState.Error   -> OCSnackbarConfig(backgroundColor = OCTheme.colors.snackbarErrorBackground, contentColor = OCTheme.colors.snackbarErrorContent, actionColor = OCTheme.colors.snackbarErrorAction)
        OCSnackbarState.Success -> OCSnackbarConfig(backgroundColor = OCTheme.colors.successSnackBarBackground, contentColor = OCTheme.colors.successSnackBarContent, actionColor = OCTheme.colors.successSnackBarAction)
        OCSnackbarState.Info    -> OCSnackbarConfig(backgroundColor = OCTheme.colors.infoSnackBarBackground, contentColor = OCTheme.colors.infoSnackBarContent, actionColor = OCTheme.colors.infoSnackBarContent)
    }
    // Highlight for error state
    val iconMessageColor    = if (state == OCSnackbarState.Error) OCTheme.colors.snackbarErrorContent else OCTheme.colors.snackbarWarningContent
    // Only the Error state puts the localized error label into the surface's content description,
    // so screen readers announce that state.
    val semantics           = if (state == OCSnackbarState.Error) stringResource(id = R.string.OC_SNACKBAR_STATE_ERROR) else ""
    // This is applied with then after the caller's modifier, so any caller sizing or padding comes
    // first in the chain; the landscape margin uses screenMargin on both the start and end sides.
    val stateModifier = Modifier
        .landscapeMargin(start = OCTheme.dimens.screenMargin, end = OCTheme.dimens.screenMargin)
        .semantics { contentDescription = semantics; }
    // Snackbar UI
    Surface(
        modifier        = modifier.then(stateModifier),
        shape           = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        color           = config.backgroundColor,
        contentColor    = config.contentColor,
        shadowElevation = OCTheme.dimens.shadowElevation,
    ) {
        // widthIn comes before fillMaxWidth, so the column fills the available width but never
        // grows past maxWidth.
        Column(
            modifier = Modifier
                .widthIn(max = maxWidth)
                .fillMaxWidth(1.0f)
                .padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Message with icon
            IconWithMessage(iconDescription, iconMessageColor, message, config)
            // Buttons Action
            if (actions !is OCSnackbarActions.NoAction) Spacer(modifier = Modifier.padding(top = OCTheme.dimens.smallSpacing))
            // The Box is emitted even for NoAction, where ActionButtons draws nothing; aligning it
            // to End pushes any buttons to the trailing edge of the column.
            Box(modifier = Modifier.align(Alignment.End)) { ActionButtons(actions = actions, config = config) }
        }
    }
}

/**
 * Draws the snackbar's buttons in a row: nothing for NoAction or null, one OCTextButton for
 * SingleAction, and two buttons separated by buttonSpacing for TwoActions. Each button takes its
 * click handler, label and semantics properties from its action. It uses mergeDescendants false,
 * so its semantics stay separate from the surrounding node. Every button uses config.actionColor
 * as its background.
 */
@Composable
fun ActionButtons(
    actions: OCSnackbarActions?,
    config : OCSnackbarConfig
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Any actions value that matches no branch above, including null, reaches the else branch
        // and draws nothing.
        when (actions) {
            is OCSnackbarActions.NoAction -> {}
            is OCSnackbarActions.SingleAction -> {
                // Single Action Button
                OCTextButton(
                    onClick = actions.action.onClick,
                    modifier = Modifier.semantics(
                        properties = actions.action.semantics,
                        mergeDescendants = false
                    ),
                    title = actions.action.label,
                    colors = OCTextButtonConfig.OCTextButtonColors(backgroundColor = config.actionColor)
                )
            }
            is OCSnackbarActions.TwoActions -> {
                // Add space between buttons
                val spacerModifier = Modifier.padding(start = OCTheme.dimens.buttonSpacing)
                // First Action Button
                OCTextButton(
                    onClick = actions.first.onClick,
                    modifier = Modifier.semantics(
                        properties = actions.first.semantics,
                        mergeDescendants = false
                    ),
                    title = actions.first.label,
                    colors = OCTextButtonConfig.OCTextButtonColors(backgroundColor = config.actionColor)
                )
                // Spacer between buttons
                Spacer(modifier = spacerModifier)
                // Second Action Button
                OCTextButton(
                    onClick = actions.second.onClick,
                    modifier = Modifier.semantics(
                        properties = actions.second.semantics,
                        mergeDescendants = false
                    ),
                    title = actions.second.label,
                    colors = OCTextButtonConfig.OCTextButtonColors(backgroundColor = config.actionColor)
                )
            }
            else -> {}
        }
    }
}

/**
 * Lays out the optional icon and the message text side by side. The icon and the spacer after it
 * appear only when iconDescription is non-null, so a null description removes the icon entirely.
 * The icon is tinted with iconMessageColor while the text uses config.contentColor, so the two can
 * differ. The message's own semantics properties are applied to the text node without merging.
 */
@Composable
fun IconWithMessage(
    iconDescription     : String?,
    iconMessageColor    : Color,
    message             : OCSnackbarMessage,
    config              : OCSnackbarConfig
){
    Row(
        horizontalArrangement   = Arrangement.Start,
        verticalAlignment       = Alignment.Top
    ) {
        // iconDescription serves both as the switch that shows the icon and as its accessibility
        // label.
        if (iconDescription != null) {
            // Padding comes before width and size, so iconSize sets the area inside iconPadding
            // and the box spans iconSize plus twice the padding. CenterVertically overrides the
            // row's Top alignment for this box only, centering the icon against a message that may
            // run over several lines.
            val boxModifier = Modifier
                .padding(OCTheme.dimens.iconPadding)
                .width(OCTheme.dimens.iconSize)
                .size(OCTheme.dimens.iconSize)
                .align(Alignment.CenterVertically)
            // The description is attached through the semantics modifier rather than through the
            // Icon's contentDescription parameter, which is passed as null below.
            val iconModifier = Modifier.semantics {
                contentDescription = iconDescription
            }
            Box(modifier = boxModifier) {
                // Every state uses the same drawable, and only the tint changes with the state.
                Icon(
                    painter             = painterResource(id = R.drawable.ic_components_oc_snackbar_notification),
                    contentDescription  = null,
                    modifier            = iconModifier,
                    tint                = iconMessageColor
                )
            }
            // This spacer separates the icon from the text. It sits inside the if, so no leading
            // gap appears when there is no icon.
            val spacerModifier = Modifier.padding(start = OCTheme.dimens.smallSpacing)
            Spacer(modifier = spacerModifier)
        }
        // Message
        ocTextFromString(
            text         = message.text,
            modifier  = Modifier.semantics(
                properties = message.semantics,
                mergeDescendants = false
            ),
            style     = OCTheme.typography.body.copy(color = config.contentColor)
        )
    }
}
