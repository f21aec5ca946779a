/*
 * A navigation event carrying the goal id, the computed level and the question count when the
 * assessment ends.
 */
package de.ey.challenge.assesment.assessment.viewmodel

import de.ey.challenge.assesment.result.model.AssessmentLevel

internal class OnAssessmentCompleted(val goalID: String, val level: AssessmentLevel, val questionCount: Int) : AssessmentNavigationEvents()
