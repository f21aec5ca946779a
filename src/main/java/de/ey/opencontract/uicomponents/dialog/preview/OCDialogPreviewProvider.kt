/*
 * Supplies Compose preview parameters for dialogs. A lazy sequence wraps each Content style from a
 * one-item list, which has a long title, a body and full-width buttons, so a preview using this
 * provider renders once.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle

class OCDialogPreviewProvider : PreviewParameterProvider<OCDialogPreviewProvider.OCDialogPreviewProviderData> {
    override val values: Sequence<OCDialogPreviewProviderData> = sequence {
            val contentStyles = listOf(
                OCDialogContentStyle.Content(
                    title = "A longer title can extend over multiple lines",
                    body = "A longer title can extend over multiple lines",
                    isFullWidthButtons = true
                )
            )

            contentStyles.forEach { contentStyle ->
                yield(
                    OCDialogPreviewProviderData(contentStyle)
                )
            }
        }

    /**
     * Holds the value passed into the preview function, and accepts only the Content variant of
     * the dialog style.
     */
    data class OCDialogPreviewProviderData(
        val contentStyle: OCDialogContentStyle.Content
    )
}
