package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt3 {
    /**
     * Card with only a caption and leading content; every other parameter keeps its default.
     */
    @JvmField
    val `lambda-4`: @Composable () -> Unit =
        {
            OCInformationCardView(
                caption = "Bold Caption",
                leadingContent = ComposableSingletonsOCInfoCardViewPreviewKt.previewLambda2,
            )
        }

    // Empty callback used by the previews; calling it has no effect.
    val INSTANCE: () -> Unit = {}
}
