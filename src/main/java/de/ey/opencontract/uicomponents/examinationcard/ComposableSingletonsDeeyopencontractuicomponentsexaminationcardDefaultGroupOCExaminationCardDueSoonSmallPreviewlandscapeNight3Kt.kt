/*
 * Keeps a composable lambda on a singleton that renders OCExaminationCardDueSoonSmallPreview when
 * invoked.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonSmallCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonSmallPreviewlandscapeNight3Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        -1849910214,
        false,
        @Composable {
            // The call has no arguments, so it renders the same content as the other lambdas
            // calling this function.
            OCExaminationCardDueSoonSmallPreview()
        }
    )
}
