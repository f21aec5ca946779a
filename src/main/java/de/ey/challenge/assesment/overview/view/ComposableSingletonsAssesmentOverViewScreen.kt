/*
 * Holds fixed composable lambdas, including one that renders AssessmentOverViewScreen with preview
 * config, preview data and empty callbacks.
 */
package de.ey.challenge.assesment.overview.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.challenge.assesment.model.previewOverViewUiConfig
import de.ey.challenge.assesment.model.previewSportsAssessmentData

object ComposableSingletonsAssesmentOverViewScreen {
    // Empty row content for OCScaffold
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {}

    /**
     * Composable that emits nothing, for slots needing empty content.
     */
    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    /**
     * All three callbacks do nothing, so interactions have no effect.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        AssessmentOverViewScreen(
            previewOverViewUiConfig,
            previewSportsAssessmentData,
            {},
            {},
            {
                    // The third callback takes three arguments and ignores each one.
                    _, _, _,
                ->
            }
        )
    }
}
