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
 * A signed-in member of the AOK Baden-Württemberg taps each card of the features tab, the small
 * ones (their labels shown below their banners) and the large ones below them, from MainActivity
 * with the backend stand-in, and reaches each feature's first screen; back leads to the tab again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class FeaturesTabTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun eachFeatureCardOpensItsFirstScreen() {
        phone.start().signIn("AOK Baden-Württemberg")
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        val tab = phone.route()
        // Top to bottom; back does nothing on the goals' first screen, so that card comes last.
        val firstScreens = linkedMapOf(
            "Arztsuche" to "doctorsearch",
            "Symptomcheck" to "symptomcheck",
            "Videosprechstunde" to "videoconsultation",
            "Online-Sprechstunde" to "onlineConsultation",
            "Zweitmeinung" to "clarimedis",
            "Aktiv im Alltag" to "motivation/{selected_tab}",
            "Touren" to "komootmotivation/{selected_tab}",
            "Vorsorge" to "vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}",
            "Magazin" to "healthmagazin",
            "Kurse" to "healthcoursesyuble",
            "Veranstaltungen" to "eventcalenderbawu",
            "Ziele" to "challenge/sports_onboarding",
        )
        val reached = firstScreens.mapValues { (card, _) ->
            // Back from some features leads to the home tab.
            phone.settle { phone.route() == tab }
            if (!phone.shows("Gesund werden")) phone.tap("Entdecken")
            phone.settle { phone.shows("Gesund werden") }
            phone.tap { card in it.texts }
            phone.settle { phone.route() != tab }
            phone.route().also { screen ->
                if (card != "Ziele") phone.back()
                // Some overviews keep the phone's back to themselves; their back arrow leads out.
                if (card != "Ziele" && phone.route() == screen) phone.tap { "Back" in it.texts }
            }
        }
        assertEquals(firstScreens, reached)
    }
}
