package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Composable preview for [OCErrorView].
 */
@DevicePreviews
@Composable
fun OCErrorViewPreview() {
    // Every preview wraps the view in OCTheme, so it renders with the OC theme as it does
    // in the app.
    OCTheme {
        OCErrorView(
            type = ErrorViewType.ERROR,
            icon = OCIcons.OCCarLocked,
            title = "This is the title",
            text = "This is the text",
            buttonText = "Click me",
            onClick = {})
    }
}

/**
 * Passes a null buttonText to cover the case without a button; onClick is still supplied.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewWithoutButton() {
    OCTheme {
        OCErrorView(
            type = ErrorViewType.ERROR,
            icon = OCIcons.OCOpenAccessories,
            title = "This is the title",
            text = "This is the text",
            buttonText = null,
            onClick = {})
    }
}

/**
 * FULL_PAGE_ICON counterparts of the ERROR previews, one with button text and one with null.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewFullPageIcon() {
    OCTheme {
        OCErrorView(
            type = ErrorViewType.FULL_PAGE_ICON,
            icon = OCIcons.OCCarLocked,
            title = "This is the title",
            text = "This is the text",
            buttonText = "Click me",
            onClick = {})
    }
}

@DevicePreviews
@Composable
fun OCErrorViewPreviewFullPageIconWithoutButton() {
    OCTheme {
        OCErrorView(
            type = ErrorViewType.FULL_PAGE_ICON,
            icon = OCIcons.OCOpenAccessories,
            title = "This is the title",
            text = "This is the text",
            buttonText = null,
            onClick = {})
    }
}

/**
 * The inline previews also pass ErrorViewType.ERROR and differ from the first pair only by icon.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewInline() {
    OCTheme {
        OCErrorView(
            type = ErrorViewType.ERROR,
            icon = OCIcons.OCOpenTire,
            title = "This is the title",
            text = "This is the text",
            buttonText = "Click me",
            onClick = {})
    }
}

@DevicePreviews
@Composable
fun OCErrorViewPreviewInlineWithoutButton() {
    OCTheme {
        OCErrorView(
            type = ErrorViewType.ERROR,
            icon = OCIcons.OCMessageSOS,
            title = "This is the title",
            text = "This is the text",
            buttonText = null,
            onClick = {})
    }
}
