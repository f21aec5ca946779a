/*
 * Provides a preview composable showing an OCInformationCardView with only a description and the
 * trailing content from ComposableSingletonsOCInfoCardViewPreviewKt.lambda_6.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsOCInfoCardViewPreviewKt7 {
    @JvmField
    val `lambda-8`: @Composable () -> Unit =
        {
            OCInformationCardView(
                description = "Description",
                trailingContent = ComposableSingletonsOCInfoCardViewPreviewKt.lambda_6,
            )
        }

}
