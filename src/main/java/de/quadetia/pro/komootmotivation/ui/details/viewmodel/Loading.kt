/*
 * Singleton DetailResponseState with no payload, shared by every loading state.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

object Loading : DetailResponseState
