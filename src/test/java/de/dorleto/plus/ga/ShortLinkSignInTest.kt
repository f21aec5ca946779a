package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A new user of the last AOK of the list opens the app from a short link (an https link without
 * `schema=`, resolved by the stand-in from its short links file): the link is kept through the
 * sign-in, and its screen opens then.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class ShortLinkSignInTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aShortLinkIsKeptThroughTheSignInOfTheLastAok() = with(phone) {
        start("https://link.example.org/magazin").signIn("AOK NordWest")
        settle { route() == "healthmagazin" && shows("Gesundheitsmagazin") }
    }
}
