package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in user taps each row of the settings tab, from MainActivity with the backend
 * stand-in, and its page opens; back leads to the settings again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class SettingsRowsTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun eachSettingsRowOpensItsPage() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Einstellungen")
        phone.settle { phone.shows("Impressum") }
        val tab = phone.route()
        val pages = linkedMapOf(
            "Profil" to "scalablenavigation/settings/profile",
            "Mitteilungen" to "scalablenavigation/settings/push_notification",
            "Einwilligungen" to "consentmanagement",
            "Meine Daten" to "scalablenavigation/settings/data_overview",
            "Impressum" to "scalablenavigation/settings/imprint",
        )
        val opened = pages.mapValues { (row, _) ->
            phone.tap(row)
            val page = runCatching { phone.settle { phone.route() != tab }; phone.route() }.getOrElse { "stays: ${phone.texts()}" }
            phone.back()
            runCatching { phone.settle { phone.route() == tab && phone.shows("Impressum") } }
                .onFailure { println("after $row: ${phone.route()} ${phone.texts()}") }
            page
        }
        assertEquals(pages, opened)
    }
}
