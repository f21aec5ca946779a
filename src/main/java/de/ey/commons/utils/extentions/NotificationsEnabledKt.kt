package de.ey.commons.utils.extentions

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * True when the user allows this app's notifications in the system settings.
 */
fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
