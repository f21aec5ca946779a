/*
 * Keeps one composable lambda, created once when the object initializes, that renders
 * OCExaminationCardDueLaterSmallPreview and is exposed as a static field.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueLaterSmallCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueLaterSmallPreviewlandscapeNight3Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        -1724751296,
        false,
        @Composable {
            OCExaminationCardDueLaterSmallPreview()
        }
    )
}
