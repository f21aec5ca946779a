package de.dorleto.plus.ga

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import keystore.AndroidKeyStore
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * The README's start command: plays the host's part for the app under Robolectric. It launches
 * MainActivity (with -Dstart.uri as the intent's data when given) in the Application that the
 * manifest names, lets the first screen settle, writes the window to -Dstart.png and prints the
 * texts on screen. The app's server is the stand-in in stubs/ (backend.Backend), started on
 * base_url's port before the app and stopped after. Not a test: surefire runs it only when asked
 * by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class StartApp {

    private val backend = Backend()

    @Before
    fun startBackend() {
        // A phone has an ANDROID_ID, which the app reads at start; Robolectric's device has none.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "start-app-device")
        // Its key store, where the app keeps the session for biometric sign-in; Robolectric's has none.
        AndroidKeyStore.install()
        backend.start(URI(ApplicationProvider.getApplicationContext<Context>().getString(R.string.base_url)).port)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun start() {
        val activityClass = try {
            @Suppress("UNCHECKED_CAST")
            Class.forName("de.dorleto.plus.ga.MainActivity") as Class<Activity>
        } catch (e: ClassNotFoundException) {
            fail("MainActivity is not in the build yet (see build-exclude.txt)")
            return
        }
        // Frames come with the clock, as on a phone (an endless animation otherwise draws forever).
        ShadowChoreographer.setPaused(true)
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Five seconds, a frame (16 ms) at a time.
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS) }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        png.absoluteFile.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to ${png.absolutePath}")
        println("Texts on screen:")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        view is android.widget.TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { collect(it) }
}
