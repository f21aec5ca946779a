/*
 * Renders the CMS-not-available route with a fresh view model and taps the button described as
 * "Zum Gesundheitsmagazin". It then checks that the tap started a VIEW intent for the health
 * magazine page, read from Robolectric's activity shadow.
 */
package de.ey.navidabase.cms

import android.content.Intent
import de.ey.navidabase.cms.view.CmsNotAvailableScreenRoute
import de.ey.navidabase.cms.viewmodel.CmsNotAvailableViewModel
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CmsNotAvailableScreenTest {

    @Test
    fun theMagazineButtonOpensTheHealthMagazine() {
        val host = ComposeHost()
        host.setContent { CmsNotAvailableScreenRoute(model = CmsNotAvailableViewModel()) }

        host.tap(host.byDescription("Zum Gesundheitsmagazin").single())

        // Robolectric records intents the activity starts instead of launching them; this takes
        // the next recorded one.
        val opened = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.health-magazine.example/pk/magazin/", opened.dataString)
    }
}
