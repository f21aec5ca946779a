/*
 * Provides a preview composable showing an OCInformationCardView with only a description and the
 * leading content from ComposableSingletonsOCInfoCardViewPreviewKt.lambda_8.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt9 {
    @JvmField
    val `lambda-10`: @Composable () -> Unit =
        {
            OCInformationCardView(
                description = "Description",
                leadingContent = ComposableSingletonsOCInfoCardViewPreviewKt.lambda_8,
            )
        }

}
