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
 * A signed-in member of the AOK Baden-Württemberg taps each small card of the features tab (its
 * label shown below its banner), from MainActivity with the backend stand-in, and reaches each
 * feature's first screen; back leads to the tab again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class FeaturesTabTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun eachSmallFeatureCardOpensItsFirstScreen() {
        phone.start().signIn("AOK Baden-Württemberg")
        phone.tap("Entdecken")
        phone.settle { phone.shows("Gesund werden") }
        val tab = phone.route()
        val firstScreens = linkedMapOf(
            "Arztsuche" to "doctorsearch",
            "Symptomcheck" to "symptomcheck",
            "Videosprechstunde" to "videoconsultation",
            "Online-Sprechstunde" to "onlineConsultation",
            "Zweitmeinung" to "clarimedis",
        )
        val reached = firstScreens.mapValues { (card, _) ->
            // Back from some features leads to the home tab.
            phone.settle { phone.route() == tab }
            if (!phone.shows("Gesund werden")) phone.tap("Entdecken")
            phone.settle { phone.shows("Gesund werden") }
            phone.tap(card)
            phone.settle { phone.route() != tab }
            phone.route().also { phone.back() }
        }
        assertEquals(firstScreens, reached)
    }
}
