/*
 * Declares a suspendable push notification migration step.
 */
package de.ey.commons.data.repository

interface PushNotificationMigrationHandler {
    suspend fun migrate()
}
