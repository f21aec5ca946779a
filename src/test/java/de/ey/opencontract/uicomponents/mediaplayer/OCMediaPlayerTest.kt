/*
 * Robolectric tests drive the media player composables through ComposeHost, which sets content,
 * finds semantics nodes by tag, text or description, and taps them. Each test builds its own
 * OCMediaPlayerViewModel from OCPlayerModule's player and data source factory. Each test also
 * releases that player: the first by clearing a ViewModelStore, the others by calling release
 * directly. The controls hide on a wall-clock timer. Tests therefore call showControls before
 * tapping a button, or poll until the controls are gone when they need them hidden.
 */
package de.ey.opencontract.uicomponents.mediaplayer

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import de.ey.opencontract.module.videoplayer.di.OCPlayerModule
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCMediaPlayerTest {

    /**
     * The view model is built from the application context with the same module functions the
     * app's injection uses. Any test that takes its player out must release that player before it
     * ends.
     */
    private fun viewModel(): OCMediaPlayerViewModel {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return OCMediaPlayerViewModel(OCPlayerModule.provideVideoPlayer(context), OCPlayerModule.provideDataSourceFactory(context))
    }

    /**
     * Searches the view tree depth first and returns the first PlayerView it finds, or null if
     * there is none. This is how the test reaches the media3 view that the composable embeds.
     */
    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    // The controls hide themselves on a 5 s wall-clock timer; a tap on the video brings them back.
    private fun showControls(host: ComposeHost) {
        // The tap happens only when Play/Pause is missing. A tap while the controls are shown
        // would hide them instead, as the second test proves.
        if (host.byDescription("Play/Pause").isEmpty()) host.tap(host.byTag("AndroidView"))
    }

    @Test
    fun fullScreenRouteShowsTheViewModelsPreparedPlayerClosesThroughItsButtonAndTheModelReleasesIt() {
        val viewModel = viewModel()
        var closed = 0
        val host = ComposeHost()
        // Counting the calls lets the test check that the fullscreen button reaches
        // onExitFullScreen exactly once.
        host.setContent { VideoPlayerFullScreenRoute(onExitFullScreen = { closed++ }, mediaPlayerViewModel = viewModel) }

        // assertSame proves the route gives the PlayerView the view model's own player instance,
        // not a new one.
        assertSame(viewModel.player, playerView(host.activity.window.decorView)!!.player)
        assertEquals(Player.STATE_ENDED, viewModel.player.playbackState) // prepared, with nothing loaded
        showControls(host)
        host.tap(host.byDescription("Enter/Exit fullscreen").single())
        assertEquals(1, closed)

        // A fresh store and a factory that returns the existing instance put the view model under
        // the store's control. store.clear() then runs the view model's clearing path, and the
        // test checks that this path releases the player.
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[OCMediaPlayerViewModel::class.java]
        store.clear()
        // The cast expects provideVideoPlayer to hand out an ExoPlayer. Any other Player type
        // fails the test with a ClassCastException.
        assertTrue((viewModel.player as ExoPlayer).isReleased)
    }

    @Test
    fun aTapOnTheVideoBesideTheControlsShowsHiddenControlsAndTheNextTapHidesThem() {
        val player = viewModel().player
        val host = ComposeHost()
        host.setContent { OCMediaPlayer(player, onFullScreenToggle = {}) }
        // A tap near the video's top start corner, away from the control buttons.
        fun tapVideoCorner() {
            // boundsInWindow gives window coordinates, but dispatchTouchEvent wants coordinates
            // local to the view, so the view's window offset is subtracted. Example: a video
            // corner at (0, 120) with the view at (0, 100) gives a touch at (5, 25).
            val view = host.root()!!.view
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            val corner = host.byTag("AndroidView").boundsInWindow.topLeft
            val x = corner.x + 5 - location[0]
            val y = corner.y + 5 - location[1]
            val time = android.os.SystemClock.uptimeMillis()
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            // UP follows DOWN at the same point 10 ms later, so the gesture reads as a tap rather
            // than a drag or long press.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, android.view.MotionEvent.ACTION_UP, x, y, 0))
            host.idle()
        }
        // The controls hide themselves 5 s (wall clock) after set-up; wait for that first. The timer
        // thread's write is handed to the composition here, as the swipe card tests do.
        val deadline = System.currentTimeMillis() + 30_000
        // Each round sleeps 50 ms, applies snapshot changes and idles the host. The loop stops as
        // soon as the button is gone, or after 30 s; the assertion below fails if the deadline
        // came first.
        while (host.byDescription("Play/Pause").isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            Snapshot.sendApplyNotifications()
            host.idle()
        }
        assertTrue(host.byDescription("Play/Pause").isEmpty())
        // The first tap must bring the hidden controls back and the second must hide them again.
        tapVideoCorner()
        assertTrue(host.byDescription("Play/Pause").isNotEmpty())
        tapVideoCorner()
        assertTrue(host.byDescription("Play/Pause").isEmpty())
        player.release()
    }

    @Test
    fun controlsPlayMuteAndCaptionThePlayerAndPausingTheActivityPausesIt() {
        val player = viewModel().player
        val host = ComposeHost()
        host.setContent { OCMediaPlayer(player, onFullScreenToggle = {}) }
        // Captions count as off when the text track type is among the disabled track types.
        fun textOff() = C.TRACK_TYPE_TEXT in player.trackSelectionParameters.disabledTrackTypes

        showControls(host)
        host.tap(host.byDescription("Play/Pause").single())
        // Several nodes may carry this description, so the first one is taken.
        host.tap(host.byDescription("Mute/Un-mute")[0]) // sound
        host.tap(host.byDescription("Captions on/off").single())
        // After one round of taps the player is set to play, is muted to volume 0, and has text
        // tracks disabled. The second round must undo mute and captions.
        assertTrue(player.playWhenReady)
        assertEquals(0f, player.volume)
        assertTrue(textOff())

        // The controls may have timed out between the two rounds, so they are shown again before
        // tapping.
        showControls(host)
        host.tap(host.byDescription("Mute/Un-mute")[0])
        host.tap(host.byDescription("Captions on/off").single())
        assertEquals(1f, player.volume)
        assertFalse(textOff())

        // Pausing the activity through instrumentation must clear playWhenReady. idle lets the
        // pause reach the composable's lifecycle handling first.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host.activity)
        host.idle()
        assertFalse(player.playWhenReady)
        player.release()
    }
}
