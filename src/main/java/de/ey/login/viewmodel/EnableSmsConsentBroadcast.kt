/*
 * A data-less singleton LoginNavigationEvents case, so all emissions share one instance.
 */
package de.ey.login.viewmodel

object EnableSmsConsentBroadcast : LoginNavigationEvents()
