/*
 * Builds static Compose previews of OCToastDialogContent, each wrapped in OCTheme so the toast
 * draws with that theme's values. Each top-level function fixes one mix of message, icon, left
 * inset slot and zero, one or two action buttons, and takes its label text from MockData. The
 * functions share no state and can run in any order. Every callback is an empty lambda, so tapping
 * a button or dismissing does nothing in a preview. Buttons are built up front as OCButton values
 * and passed in as arguments, and each one's modifier decides whether it spans the row or fits its
 * label.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Message with the CHECKMARK icon and no buttons. onDismissRequest and both button arguments are
 * left out, so OCToastDialogContent must give them default values for this call to compile.
 */
@Composable
@DevicePreviews
fun OCToastWithTextOnlySuccessPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
        )
    }
}

/**
 * Only message is passed, so icon also falls back to its default value. That makes this the
 * variant with the fewest arguments set.
 */
@Composable
@DevicePreviews
fun OCToastWithTextOnlyDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
        )
    }
}

/**
 * Message with the CHECKMARK icon, no action buttons and no dismiss callback.
 */
@Composable
@DevicePreviews
fun OCToastWithTextOnlyErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
        )
    }
}

/**
 * message is omitted here, so OCToastDialogContent must give it a default value. That lets the
 * toast be previewed with an icon and no text.
 */
@Composable
@DevicePreviews
fun OCToastWithIconOnlySuccessPreview() {
    OCTheme {
        OCToastDialogContent(
            icon = OCIconBundle.CHECKMARK,
        )
    }
}

/**
 * Icon-only variant that uses SEARCH instead of CHECKMARK, so the two icon assets can be compared
 * at the same size and position.
 */
@Composable
@DevicePreviews
fun OCToastWithIconOnlyDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            icon = OCIconBundle.SEARCH,
        )
    }
}

/**
 * Icon-only variant with the CHECKMARK icon and every other argument left at its default.
 */
@Composable
@DevicePreviews
fun OCToastWithIconOnlyErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            icon = OCIconBundle.CHECKMARK,
        )
    }
}

/**
 * Message, icon and one SMALL secondary button shown under the text. Modifier.fillMaxWidth()
 * stretches the button to the full width its parent allows, unlike the wrapContentWidth previews
 * further down.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndOneButtonInNextLineSuccessPreview() {
    OCTheme {
        // insetLeft takes a composable lambda. Here it holds a 32.dp Spacer, which draws nothing
        // and only takes that much width wherever OCToastDialogContent places the slot. Because
        // the button is passed, onDismissRequest is given as well, even though it is empty.
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * Same full-width single-button layout as the variant above, but with the SEARCH icon.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndOneButtonInNextLineDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.SEARCH,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * Full-width single-button layout with the CHECKMARK icon and the 32.dp inset.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndOneButtonInNextLineErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * No icon is passed, but insetLeft still holds the 32.dp spacer. The slot therefore keeps that
 * width beside the message even though no icon is drawn there.
 */
@Composable
@DevicePreviews
fun OCToastWithOneButtonInNextLineSuccessPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * Iconless, full-width single-button layout. Its arguments match those of the preview above.
 */
@Composable
@DevicePreviews
fun OCToastWithOneButtonInNextLineDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * Iconless full-width single-button layout with the 32.dp spacer in the inset slot.
 */
@Composable
@DevicePreviews
fun OCToastWithOneButtonInNextLineErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * The only preview that passes actionButtonTwo. Both buttons are SMALL, use the same MockData
 * label and fill the width. The second uses the GHOST_CONTENT_BOX_FILLED_BACKGROUND style so it
 * stands apart from the secondary first button.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndTwoButtonInNextLineDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.SEARCH,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.fillMaxWidth(),
            ),
            actionButtonTwo = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.GHOST_CONTENT_BOX_FILLED_BACKGROUND,
                modifier = Modifier.fillMaxWidth(),
            ),
        )
    }
}

/**
 * Modifier.wrapContentWidth() measures the button at its own content width. With its default
 * CenterHorizontally alignment, the button then sits centered in any wider space it is offered
 * instead of stretching.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndCenterButtonSuccessPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}

/**
 * Centered single-button layout with the SEARCH icon and the 32.dp inset spacer.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndCenterButtonDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.SEARCH,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}

/**
 * Centered single-button layout with the CHECKMARK icon and the 32.dp inset spacer.
 */
@Composable
@DevicePreviews
fun OCToastWithIconAndCenterButtonErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            icon = OCIconBundle.CHECKMARK,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}

/**
 * No icon, but the 32.dp inset spacer is kept. The wrapContentWidth button is centered within
 * whatever width is left to it.
 */
@Composable
@DevicePreviews
fun OCToastWithCenterButtonSuccessPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}

/**
 * Iconless centered single-button layout with the inset spacer. Its arguments match those of the
 * preview above.
 */
@Composable
@DevicePreviews
fun OCToastWithCenterButtonDefaultPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}

/**
 * Iconless centered single-button layout. The button keeps its content width instead of filling
 * the row.
 */
@Composable
@DevicePreviews
fun OCToastWithCenterButtonErrorPreview() {
    OCTheme {
        OCToastDialogContent(
            message = MockData.LABEL,
            insetLeft = {
                // insert an empty spacer with custom width to match the icon width
                Spacer(modifier = Modifier.width(32.dp))
            },
            onDismissRequest = {},
            actionButtonOne = OCButton(
                buttonData = OCButtonData(
                    label = MockData.BUTTON,
                    size = OCButtonSize.SMALL,
                    onClick = {},
                ),
                style = OCButtonStyle.SECONDARY,
                modifier = Modifier.wrapContentWidth(),
            ),
        )
    }
}
