/*
 * Supplies preview data objects that each hold a title, a description, button text and an optional
 * drawable id.
 */
package de.ey.opencontract.uicomponents.errorstate.preview

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R

class OCErrorStatePreviewProvider : PreviewParameterProvider<OCErrorStatePreviewProvider.OCErrorStatePreviewProviderData> {
    override val values: Sequence<OCErrorStatePreviewProviderData> =
        sequence {
            // Only the icon is set here, so this single value keeps the default texts.
            yield(
                OCErrorStatePreviewProviderData(
                    illustrationIcon = R.drawable.ic_officer_dialog,
                )
            )
        }

    /**
     * The icon has no default, so every instance must pass it explicitly, even when it is null.
     */
    data class OCErrorStatePreviewProviderData(
        val title: String = "Empty State Description",
        val description: String =
            "Brief explanation of why content cannot be shown and instructions on how to interact with the view.",
        val buttonText: String = "Neu laden",
        @DrawableRes val illustrationIcon: Int?,
    )
}
