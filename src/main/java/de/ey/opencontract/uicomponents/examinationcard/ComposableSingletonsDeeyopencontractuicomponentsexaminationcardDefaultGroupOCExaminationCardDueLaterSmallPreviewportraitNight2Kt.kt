/*
 * Stores, on a singleton, one composable lambda whose body calls
 * OCExaminationCardDueLaterSmallPreview.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Lambda object for `DueLaterSmallCardPreview` preview with the dark mode specification.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsexaminationcardDefaultGroupOCExaminationCardDueLaterSmallPreviewportraitNight2Kt {
    @JvmField
    val `previewLambda$uicomponents_oceDefaultBuild` = composableLambdaInstance(
        1886362858,
        false,
        @Composable {
            // No arguments are passed, so the output matches the other lambda calling this
            // function; only the key differs.
            OCExaminationCardDueLaterSmallPreview()
        }
    )
}
