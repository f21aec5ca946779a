package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt5 {
    /**
     * Caption plus trailing content only; the remaining card parameters fall back to their
     * defaults.
     */
    @JvmField
    val `lambda-6`: @Composable () -> Unit =
        {
            OCInformationCardView(
                caption = "Bold Caption",
                trailingContent = ComposableSingletonsOCInfoCardViewPreviewKt.lambda_4,
            )
        }

    // Empty callback used by the previews; calling it has no effect.
    val INSTANCE: () -> Unit = {}
}
