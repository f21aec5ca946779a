/*
 * Builds a single composable lambda, when the object is first used, that invokes
 * OCExaminationCardDueSoonLargePreview.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonLargeCardPreview` preview.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonLargePreviewlandscape1Kt {
    /**
     * The integer and false below are the key and tracked arguments of composableLambdaInstance,
     * passed as fixed values.
     */
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        1326440032,
        false,
        @Composable {
            OCExaminationCardDueSoonLargePreview()
        }
    )
}
