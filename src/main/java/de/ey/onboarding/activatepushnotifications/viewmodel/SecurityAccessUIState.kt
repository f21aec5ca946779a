/*
 * Sealed marker interface; its implementations must live in this package and module.
 */
package de.ey.onboarding.activatepushnotifications.viewmodel

sealed interface SecurityAccessUIState
