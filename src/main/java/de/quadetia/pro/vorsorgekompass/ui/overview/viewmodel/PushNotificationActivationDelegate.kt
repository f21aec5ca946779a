/*
 * Turns on push notifications, optionally forcing reactivation, and reports success, an error
 * carrying the exception, or null.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

interface PushNotificationActivationDelegate {
    sealed class Result {
        data object Success : Result()
        data class Error(val exception: Exception) : Result()
    }
    suspend fun activate(forceReactivation: Boolean): Result?
}
