/*
 * Renders OCErrorView in six device previews, one for each pairing of three style types
 * (FullPageIllustration, FullPageIcon, InLine) with a filled or empty buttonText. Each preview
 * builds an OCErrorConfig with the same fixed title and description, turns the style type into a
 * style through resolveErrorStyle, and passes a no-op onClick. So within each style pair, only
 * buttonText changes.
 */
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
        // The empty onClick lambda means a tap on the button in the preview has no effect.
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = "Click me"),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
            onClick = {})
    }
}

/**
 * This is the same as the first preview except that buttonText is an empty string.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewWithoutButton() {
    OCTheme {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = ""),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
            onClick = {})
    }
}

/**
 * This switches the style type to FullPageIcon and keeps the config of the first preview.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewFullPageIcon() {
    OCTheme {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = "Click me"),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
            onClick = {})
    }
}

/**
 * This is the FullPageIcon counterpart of the empty-buttonText preview.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewFullPageIconWithoutButton() {
    OCTheme {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = ""),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
            onClick = {})
    }
}

/**
 * This renders the InLine style type with the filled config.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewInline() {
    OCTheme {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = "Click me"),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.InLine),
            onClick = {})
    }
}

/**
 * This renders the InLine style type with an empty buttonText, which completes the six
 * combinations.
 */
@DevicePreviews
@Composable
fun OCErrorViewPreviewInlineWithoutButton() {
    OCTheme {
        OCErrorView(
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = "This is the title", description = "This is the text", buttonText = ""),
            errorStyle = resolveErrorStyle(OCErrorStateStyleType.InLine),
            onClick = {})
    }
}
