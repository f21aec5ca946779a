package de.dorleto.plus.ga

import android.content.Intent
import android.net.Uri
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in user of the AOK PLUS, from MainActivity with the backend stand-in: the history
 * tab shows their (empty) history, not the guest view; the imprint shows the stand-in's texts;
 * the data export shows its texts, and its PDF from the stand-in is saved where the user picks.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class SignedInPagesTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun historyImprintAndDataExportShowTheUsersPages() {
        phone.start().signIn("AOK PLUS")
        phone.tap("Mein Bereich")
        phone.settle { phone.shows("Verlauf") }
        phone.tap("Verlauf")
        phone.settle { phone.shows("Noch kein Verlauf") }
        assertFalse(phone.shows("Hier siehst Du Deinen Verlauf."))

        phone.tap("Einstellungen")
        phone.settle { phone.shows("Impressum") }
        phone.tap("Impressum")
        phone.settle { phone.route() == "scalablenavigation/settings/imprint" && phone.shows("Anbieterin") && phone.shows("Erika Beispiel") }
        phone.back()
        phone.settle { phone.shows("Meine Daten") }
        phone.tap("Meine Daten")
        phone.settle { phone.shows("Daten exportieren") }
        phone.tap("Daten exportieren")
        phone.settle { phone.route() == "scalablenavigation/settings/data_export" && phone.shows("Was möchtest Du exportieren?") }

        // The phone's file picker, asked where the PDF goes, answers with a document.
        phone.tap("Alles exportieren")
        phone.settle { shadowOf(phone.activity).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_CREATE_DOCUMENT }
        val picker = shadowOf(phone.activity).nextStartedActivityForResult.intent
        val document = Uri.parse("content://documents/export.pdf")
        val saved = ByteArrayOutputStream()
        shadowOf(phone.activity.contentResolver).registerOutputStream(document, saved)
        shadowOf(phone.activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(document))
        phone.settle { phone.shows("Deine Daten sind gespeichert.") }
        assertEquals("%PDF", saved.toString(Charsets.ISO_8859_1.name()).take(4))
    }
}
