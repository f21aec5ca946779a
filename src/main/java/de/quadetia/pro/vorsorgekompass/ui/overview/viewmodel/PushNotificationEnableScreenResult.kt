/*
 * Carries only a loading flag from the enable screen, false by default.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

data class PushNotificationEnableScreenResult(val isLoading: Boolean = false)
