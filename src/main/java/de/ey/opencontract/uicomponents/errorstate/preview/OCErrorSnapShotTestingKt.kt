/*
 * Renders the error view in two preview variants that take the same provider data. One variant
 * uses the full-page icon style and the other uses the inline style. Each variant copies the
 * provider's title, description, button text and icon into an error config. It then resolves a
 * style from the style type and passes both to the error view inside the theme.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle

@DevicePreviews
@Composable
fun PreviewErrorState(@PreviewParameter(OCErrorStatePreviewProvider ::class) previewData: OCErrorStatePreviewProvider.OCErrorStatePreviewProviderData){
    // ErrorView sits inside OCTheme so the preview draws with the OC theme.
    OCTheme{
        OCErrorView(
            errorStateConfig = OCErrorConfig(
                title = previewData.title,
                description = previewData.description,
                buttonText = previewData.buttonText,
                illustrationIcon = previewData.illustrationIcon,
            ),
            errorStyle = resolveErrorStyle(styleType = OCErrorStateStyleType.FullPageIcon)
        )}
}

/**
 * This preview takes the same data as the full-page preview and differs only in style type, so the
 * same content can be compared in both layouts.
 */
@DevicePreviews
@Composable
fun PreviewErrorStateInLine(@PreviewParameter(OCErrorStatePreviewProvider ::class) previewData: OCErrorStatePreviewProvider.OCErrorStatePreviewProviderData){
    OCTheme{
        OCErrorView(
            errorStateConfig = OCErrorConfig(
                title = previewData.title,
                description = previewData.description,
                buttonText = previewData.buttonText,
                illustrationIcon = previewData.illustrationIcon,
            ),
            errorStyle = resolveErrorStyle(styleType = OCErrorStateStyleType.InLine)
        )}
}
