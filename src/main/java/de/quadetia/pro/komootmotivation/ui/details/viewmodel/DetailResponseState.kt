/*
 * Sealed type for the detail load result, implemented by Loading, Success and Failure.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

sealed interface DetailResponseState
