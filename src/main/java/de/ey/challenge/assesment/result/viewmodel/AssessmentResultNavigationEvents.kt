/*
 * Root type of the one-shot navigation events that the result view model emits.
 */
package de.ey.challenge.assesment.result.viewmodel

sealed class AssessmentResultNavigationEvents
