/*
 * Accepts a SportsAssessmentOption and discards it, so invoking it changes nothing.
 */
package de.ey.challenge.assesment.assessment.view

import de.ey.challenge.assesment.assessment.model.SportsAssessmentOption

internal object AssessmentScreenPreviewLambda2 : (SportsAssessmentOption) -> Unit {
    override fun invoke(option: SportsAssessmentOption) {}
}
