/*
 * Checks the tag components under Robolectric in two ways. The first test reads the semantics
 * tree, where a slider's label and tags are joined into one content description. The second
 * renders a single tag with native graphics and reads back its background pixel from a bitmap. The
 * first test goes through ComposeScreen and the local descriptions helper. The second builds a
 * ComposeHost, draws its root view into a bitmap and samples a pixel just beside the text bounds.
 */
package de.ey.opencontract.uicomponents.tags

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeScreen
import de.ey.opencontract.utilities.OCInfoItemConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import android.graphics.Bitmap
import android.graphics.Canvas
import de.ey.opencontract.uicomponents.ComposeHost
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCTagTest {

    /**
     * Collects every content description from unmerged nodes, so a description set on an inner
     * node is not folded into a parent; nodes without one add nothing because of orEmpty.
     */
    private fun ComposeScreen.descriptions() =
        nodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun tagSliderIsReadAsOneDescriptionWithTheLabelFirstAndTheTagsAfterIt() {
        // An unreadable colour string falls back to no background instead of failing.
        val tags = listOf(OCInfoItemConfiguration(text = "Walk", bgColor = "#FF00FF00"), OCInfoItemConfiguration(text = "Run", bgColor = "no colour"))
        val labelled = ComposeScreen { OCTagSlider(tags = tags, label = "Goals") }
        // The label gets a trailing colon and is joined with the tags by ", ", so the whole slider
        // yields one list entry.
        assertEquals(listOf("Goals:, Walk, Run"), labelled.descriptions())

        val unlabelled = ComposeScreen { OCTagSlider(tags = tags) }
        assertEquals(listOf("Walk, Run"), unlabelled.descriptions())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTagIsFilledWithItsGivenColour() {
        val host = ComposeHost()
        host.setContent { OCTag(label = "Walk", bgColor = "#FF00FF00") }
        val view = host.root()!!.view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val text = host.byText("Walk").single().boundsInRoot
        // Samples two pixels left of the text's left edge at its vertical centre, a spot inside
        // the tag but off the glyphs. The expected value is the ARGB Long literal for the same
        // bgColor string, turned into an Int with toInt because it exceeds Int's positive range.
        assertEquals(0xFF00FF00.toInt(), bitmap.getPixel(text.left.toInt() - 2, text.center.y.toInt()))
    }
}
