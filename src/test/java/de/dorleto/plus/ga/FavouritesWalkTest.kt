package de.dorleto.plus.ga

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member's favourites: a doctor kept from the doctor search's result list is listed
 * under Mein Bereich → Favoriten, and removing it there (its icon; the snackbar tells of it) takes
 * it off the list, which leaves the signed-in user's empty state, not the guest view.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class FavouritesWalkTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    /** The bookmark icon of [doctor]'s card, which names the doctor and what a tap does. */
    private fun bookmarkOf(doctor: String, action: String = ""): (Phone.Node) -> Boolean = {
        it.node.config.getOrNull(SemanticsProperties.StateDescription)?.let { state -> state.startsWith(doctor) && action in state } == true
    }

    private fun transactions() = OCMasterDataManagerImpl.instance.get<UserTransactions>("USER_TRANSACTIONS")

    @Test
    fun aDoctorKeptFromTheResultListIsListedAndRemovedThere() = with(phone) {
        start().signIn("AOK PLUS")
        tap("Entdecken")
        settle { shows("Arztsuche") }
        tap("Arztsuche")
        settle { route() == "doctorsearch" && shows("Suchen") }
        tap("Suchen")
        settle { nodes().any(bookmarkOf("Dr. Lea Schulz")) }
        tap(bookmarkOf("Dr. Lea Schulz"))
        settle { nodes().any(bookmarkOf("Dr. Lea Schulz", "entfernen")) }
        back()
        back()

        // Opening the tab reads the user's transactions; the user turns to Favoriten once they are in.
        settle { route()?.startsWith("scalablenavigation?") == true && shows("Mein Bereich") }
        val read = transactions()
        tap("Mein Bereich")
        settle { shows("Favoriten") && transactions() !== read }
        tap("Favoriten")
        settle { shows("Dr. Lea Schulz") && shows("Allgemeinmedizin") }

        // The kept doctor's detail names the date of its last update.
        tap("Dr. Lea Schulz")
        settle { nodes().any { it.tag == "DoctorDetailLastUpdate" && "Zuletzt aktualisiert: 21.02.2026" in it.texts } }
        back()
        tap("Favoriten")
        settle { shows("Dr. Lea Schulz") && shows("Allgemeinmedizin") }

        tap(bookmarkOf("Dr. Lea Schulz", "entfernen"))
        settle { shows("Entfernt") && shows("Noch keine Favoriten") }
        assertFalse(shows("Dr. Lea Schulz") || shows("Hier siehst Du Deine Favoriten."))

        // The removal's snackbar: Dr. Anna Weber and Dr. Jonas Hoffmann kept from the
        // result list; her removal shows the snackbar whole on screen; Rückgängig puts her back
        // under her speciality, where the stand-in keeps her; removed again, OK closes it; an undo
        // after the page's last doctor was removed brings him back.
        tap("Entdecken")
        settle { shows("Arztsuche") }
        tap("Arztsuche")
        settle { route() == "doctorsearch" && shows("Suchen") }
        tap("Suchen")
        settle { nodes().any(bookmarkOf("Dr. Anna Weber")) && nodes().any(bookmarkOf("Dr. Jonas Hoffmann")) }
        tap(bookmarkOf("Dr. Anna Weber"))
        settle { nodes().any(bookmarkOf("Dr. Anna Weber", "entfernen")) }
        tap(bookmarkOf("Dr. Jonas Hoffmann"))
        settle { nodes().any(bookmarkOf("Dr. Jonas Hoffmann", "entfernen")) }
        back()
        back()
        settle { route()?.startsWith("scalablenavigation?") == true && shows("Mein Bereich") }
        var before = transactions()
        tap("Mein Bereich")
        settle { shows("Favoriten") && transactions() !== before }
        tap("Favoriten")
        settle { shows("Dr. Anna Weber") && shows("Dr. Jonas Hoffmann") }

        tap(bookmarkOf("Dr. Anna Weber", "entfernen"))
        settle { shows("Entfernt") && !shows("Dr. Anna Weber") }
        for (label in listOf("Entfernt", "Rückgängig", "OK")) {
            val shown = nodes().filter { label in it.texts }
            // Laid out whole (not clipped by the page) and within the window.
            assertTrue(label, shown.isNotEmpty() && shown.all {
                val bounds = it.node.boundsInRoot
                it.node.layoutInfo.isPlaced && bounds.height == it.node.size.height.toFloat() &&
                    bounds.width == it.node.size.width.toFloat() && bounds.bottom <= it.root.view.height
            })
        }
        tap { "Rückgängig" in it.texts }
        settle { shows("Dr. Anna Weber") && !shows("Rückgängig") }
        texts().let { t -> assertEquals("Allgemeinmedizin", t.take(t.indexOfFirst { "Dr. Anna Weber" in it }).last { it == "Allgemeinmedizin" || it == "Hautarzt" }) }
        // The tab opened again reads the stand-in's transactions, which keep her.
        tap("Entdecken")
        settle { shows("Arztsuche") }
        before = transactions()
        tap("Mein Bereich")
        settle { shows("Favoriten") && transactions() !== before }
        tap("Favoriten")
        settle { shows("Dr. Anna Weber") && shows("Dr. Jonas Hoffmann") }

        tap(bookmarkOf("Dr. Anna Weber", "entfernen"))
        settle { shows("Rückgängig") && !shows("Dr. Anna Weber") }
        tap { "OK" in it.texts }
        settle { !shows("Rückgängig") }
        assertFalse(shows("Dr. Anna Weber") || shows("Entfernt"))
        assertFalse(transactions()!!.favourites!!.myDoctors.specialities.any { s -> s.doctors.any { it.name == "Dr. Anna Weber" } })
        assertTrue(shows("Dr. Jonas Hoffmann"))

        tap(bookmarkOf("Dr. Jonas Hoffmann", "entfernen"))
        settle { shows("Rückgängig") && shows("Noch keine Favoriten") }
        tap { "Rückgängig" in it.texts }
        settle { shows("Dr. Jonas Hoffmann") && shows("Hautarzt") && !shows("Rückgängig") }
        assertFalse(shows("Noch keine Favoriten"))
    }
}
