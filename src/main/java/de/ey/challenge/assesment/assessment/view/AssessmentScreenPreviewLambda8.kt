/*
 * Accepts three strings and ignores them all.
 */
package de.ey.challenge.assesment.assessment.view

internal object AssessmentScreenPreviewLambda8 : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {}
}
