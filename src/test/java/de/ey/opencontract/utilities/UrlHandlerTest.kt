/*
 * Checks which intents openUrl and DefaultExternalLinkNavigator start, using Robolectric's shadow
 * activity. Each start is queued on the shadow, and nextStartedActivity pops the queue in order,
 * so every assertion reads the intent of the call just before it. The failure test makes URLs
 * unresolvable: openUrl must then throw, while the navigator must return normally.
 */
package de.ey.opencontract.utilities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import de.ey.opencontract.base.integration.DefaultExternalLinkNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlHandlerTest {

    /**
     * JUnit creates one test-class instance per test method, so each test gets a fresh activity
     * with an empty started-intent queue.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun mailAndPhoneLinksGoToTheirOwnApps() {
        // Each scheme is followed by an assertion on the action, so a mail link, a phone link and
        // a web link are each checked to start a different intent action.
        openUrl(activity, "mailto:a@127.0.0.1")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        openUrl(activity, "tel:123")
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        openUrl(activity, "http://127.0.0.1/x")
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun unopenableUrlThrowsButTheNavigatorOnlyLogs() {
        // With activity checking on, an intent that no installed activity resolves makes the start
        // throw, which is how an unopenable URL is set up here.
        shadowOf(activity.application).checkActivities(true)
        assertThrows(OpeningUrlFailedException::class.java) { openUrl(activity, "http://127.0.0.1/x") }
        assertThrows(OpeningUrlFailedException::class.java) { openUrl(null, "http://127.0.0.1/x") }
        // No assertThrows here: the test passes only if this call returns without throwing.
        DefaultExternalLinkNavigator(activity).openUrl("http://127.0.0.1/x")
    }

    @Test
    fun anAppThatIsNotInstalledOpensItsStorePage() {
        // No launcher intent is registered for this package, so the navigator falls back to a
        // market details link built from the package id.
        DefaultExternalLinkNavigator(activity).openExternalApp("de.aok.notinstalled")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=de.aok.notinstalled", started.dataString)
    }

    @Test
    fun theNavigatorDialsMailsAndLaunchesInstalledApps() {
        val navigator = DefaultExternalLinkNavigator(activity)
        navigator.dialNumber("112")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:112", dial.dataString)

        navigator.sendEmail("a@b.de", "Hilfe", null)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("a@b.de"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Hilfe", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // Registering a resolve info for the package's launcher intent makes the app count as
        // installed, so openExternalApp starts its component instead of the store page.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("de.aok.app")
        shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "de.aok.app"; name = "de.aok.app.Main" }
        })
        navigator.openExternalApp("de.aok.app")
        assertEquals("de.aok.app", shadowOf(activity).nextStartedActivity.component?.packageName)
    }
}
