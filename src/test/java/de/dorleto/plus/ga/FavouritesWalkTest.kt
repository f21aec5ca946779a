package de.dorleto.plus.ga

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import org.junit.After
import org.junit.Assert.assertFalse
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
    }
}
