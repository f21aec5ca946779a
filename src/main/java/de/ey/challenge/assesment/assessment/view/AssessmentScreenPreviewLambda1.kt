/*
 * A zero-argument callback whose invocation does nothing.
 */
package de.ey.challenge.assesment.assessment.view

internal object AssessmentScreenPreviewLambda1 : () -> Unit {
    override fun invoke() {}
}
