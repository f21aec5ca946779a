/*
 * Creates, once per object initialization, a composable lambda that calls
 * OCExaminationCardDueSoonSmallPreview and keeps it in a static field.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonSmallCardPreview` preview.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonSmallPreviewlandscape1Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        927212768,
        false,
        @Composable {
            OCExaminationCardDueSoonSmallPreview()
        }
    )
}
