/*
 * Exposes a singleton-held composable lambda whose sole step is calling
 * OCExaminationCardDueSoonLargePreview.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonLargeCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonLargePreviewportraitNight2Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        501952320,
        false,
        @Composable {
            OCExaminationCardDueSoonLargePreview()
        }
    )
}
