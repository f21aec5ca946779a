/*
 * Resolves primaryFontFamily through Compose's font family resolver for semi-bold italic and for
 * bold italic, and uses assertNotSame to require two different typeface objects, so semi-bold
 * italic text is not rendered with the bold italic face.
 */
package de.ey.opencontract.base.theme

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCFontFamilyTest {

    @Test
    fun semiBoldItalicHeadlineTextIsNotDrawnInTheBoldItalicFont() {
        val resolver = createFontFamilyResolver(ApplicationProvider.getApplicationContext<android.content.Context>())
        // value reads the typeface out of the state that resolve returns.
        val semiBoldItalic = resolver.resolve(primaryFontFamily, FontWeight.SemiBold, FontStyle.Italic).value
        val boldItalic = resolver.resolve(primaryFontFamily, FontWeight.Bold, FontStyle.Italic).value
        assertNotSame(boldItalic, semiBoldItalic)
    }
}
