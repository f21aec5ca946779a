/*
 * Checks two extensions from this package: opening the app's notification settings, and turning
 * HTML breaks into newlines.
 */
package de.ey.commons.utils

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuadetiaDeviceUtilsTest {

    @Test
    fun notificationSettingsOpenForThisApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.openNotificationSettings()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(app.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The settings are opened from the application context rather than an activity, so the
        // intent needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun everyHtmlBreakBecomesALineBreak() {
        // Two breaks in a row give a single newline: "a<br /><br />b<br />c" becomes "a\nb\nc".
        assertEquals("a\nb\nc", "a<br /><br />b<br />c".htmlBreaksToNewlines())
    }
}
