/*
 * A singleton navigation event with no payload, compared by identity.
 */
package de.ey.login.viewmodel

object NavigateToInitialConsents : LoginNavigationEvents()
