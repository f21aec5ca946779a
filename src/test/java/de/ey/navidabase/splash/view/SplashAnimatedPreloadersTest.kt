package de.ey.navidabase.splash.view

import android.app.Application
import android.os.Looper
import de.ey.navidabase.R
import de.ey.opencontract.uicomponents.ComposeHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashAnimatedPreloadersTest {

    @Test
    fun theSplashReportsOnlyTheEndOfItsPlayedAnimation() {
        var finished = 0
        val host = ComposeHost()
        host.setContent {
            SplashAnimatedPreloaders(iterations = 1, lottieJsonFile = R.raw.splash_main) { finished++ }
        }
        // The composition loads on a background thread; then the animation plays to its end.
        val deadline = System.currentTimeMillis() + 30_000
        while (finished == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        repeat(20) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // Once, at the end: not also at the start, while nothing was loaded yet.
        assertEquals(1, finished)
    }
}
