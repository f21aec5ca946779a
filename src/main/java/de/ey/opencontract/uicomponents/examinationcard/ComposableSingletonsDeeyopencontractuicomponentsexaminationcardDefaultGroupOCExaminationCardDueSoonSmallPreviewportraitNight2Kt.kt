/*
 * Stores one composable lambda, created once and shared, whose body calls
 * OCExaminationCardDueSoonSmallPreview.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonSmallCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonSmallPreviewportraitNight2Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        429439936,
        false,
        @Composable {
            OCExaminationCardDueSoonSmallPreview()
        }
    )
}
