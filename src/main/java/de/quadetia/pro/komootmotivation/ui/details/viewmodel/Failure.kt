/*
 * Singleton result with no payload, so all failures share one instance.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

object Failure : DetailResponseState
