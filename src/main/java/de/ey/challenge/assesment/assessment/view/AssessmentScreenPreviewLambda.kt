/*
 * Renders AssessmentScreen from preview state and config, passing eight callback objects whose
 * invoke bodies are empty.
 */
package de.ey.challenge.assesment.assessment.view

import androidx.compose.runtime.Composable
import de.ey.challenge.assesment.model.previewAssessmentUIState
import de.ey.challenge.assesment.model.previewAssessmentUiConfig

@Composable
internal fun AssessmentScreenPreviewLambda() {
    // Arguments are positional, so each object's function type must match its parameter slot.
    AssessmentScreen(
        previewAssessmentUIState,
        previewAssessmentUiConfig,
        AssessmentScreenPreviewLambda1,
        AssessmentScreenPreviewLambda2,
        AssessmentScreenPreviewLambda3,
        AssessmentScreenPreviewLambda4,
        AssessmentScreenPreviewLambda5,
        AssessmentScreenPreviewLambda6,
        AssessmentScreenPreviewLambda7,
        AssessmentScreenPreviewLambda8
    )
}
