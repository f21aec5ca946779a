/*
 * Holds one composable lambda rendering OCExaminationCardDueSoonLargePreview, created once when
 * the object initializes and shared by every reader.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueSoonLargeCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueSoonLargePreviewlandscapeNight3Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        -896033070,
        false,
        @Composable {
            // Same no-argument call as the other DueSoonLarge lambdas, so they differ only in key.
            OCExaminationCardDueSoonLargePreview()
        }
    )
}
