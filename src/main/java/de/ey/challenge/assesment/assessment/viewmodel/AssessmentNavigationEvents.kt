/*
 * Sealed base for assessment navigation events; subclasses must share its package and module.
 */
package de.ey.challenge.assesment.assessment.viewmodel

internal sealed class AssessmentNavigationEvents
