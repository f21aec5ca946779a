package de.dorleto.plus.ga

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.time.Year
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member of the AOK Baden-Württemberg makes a Vorsorge plan from the features tab:
 * the questionnaire answered through all its sections (one examination done in a year chosen, one
 * not done, one "Weiß nicht" confirmed in its dialog), "Plan speichern" leads to the plan with
 * each examination's pill, the one done names its year in its detail, and an examination hidden
 * from its detail shows under "Ausgeblendet".
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class VorsorgePlanWalkTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aPlanMadeFromTheQuestionnaireListsItsExaminationsAndHidesOne() = with(phone) {
        start().signIn("AOK Baden-Württemberg")
        tap("Entdecken")
        settle { shows("Gesund werden") }
        tap { "Vorsorge" in it.texts }
        settle { shows("Los geht's") }
        tap("Los geht's")
        settle { route() == "vorsorgekompass/startScreen" }
        tap("Weiter")

        // The cards of a 45-year-old woman, Check-up on top. An answered card slides out and
        // leaves the stack on a timer of its own, which the next answer waits for.
        settle { shows("Untersuchung 1 von 4") }
        tap("Ja, war ich")
        settle { "Check-up" !in texts() && shows("In welchem Jahr?") }
        tap((Year.now().value - 1).toString())
        settle { shows("Untersuchung 2 von 4") && !shows("In welchem Jahr?") }
        tap("Nein, war ich nicht")
        settle { "Hautkrebs-Screening" !in texts() && shows("Untersuchung 3 von 4") }
        tap("Weiß nicht")
        settle { shows("Du kannst diese Untersuchung später in Deinem Plan nachtragen.") }
        tap("Überspringen")
        settle { "Zahnvorsorge" !in texts() && shows("Untersuchung 4 von 4") }
        tap("Nein, war ich nicht")
        settle { shows("Fast geschafft") }
        tap("Plan speichern")

        settle { shows("Mein Vorsorgeplan") && shows("Erinnerungen aktivieren?") }
        tap("Später")
        settle { nodes().any { it.tag == "OverviewItemCheck-up" && it.texts.any { t -> "Erledigt" in t } } }
        settle { nodes().any { it.tag == "OverviewItemHautkrebs-Screening" && it.texts.any { t -> "Offen" in t } } }

        // The examination done last year: its detail names the year in bold, no tags shown.
        val year = (Year.now().value - 1).toString()
        tap("Check-up")
        settle { route()?.startsWith("vorsorgekompass/details/") == true && shows("Zuletzt") }
        val last = nodes().flatMap { it.node.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single { it.text.startsWith("Zuletzt") }
        assertEquals("Zuletzt $year.", last.text)
        assertEquals(FontWeight.Bold, last.spanStyles.single { last.text.substring(it.start, it.end) == year }.item.fontWeight)
        assertTrue(texts().toString(), texts().none { Regex("</?[a-zA-Z][^<>]*>").containsMatchIn(it) })
        back()
        settle { route()?.startsWith("vorsorgekompass/vorsorge-overview-screen/") == true && shows("Hautkrebs-Screening") }

        tap("Hautkrebs-Screening")
        settle { route()?.startsWith("vorsorgekompass/details/") == true && shows("Ausblenden") }
        tap("Ausblenden")
        settle { shows("Untersuchung ausblenden?") }
        tap("Ignorieren")
        settle { route()?.startsWith("vorsorgekompass/vorsorge-overview-screen/") == true && "Hautkrebs-Screening" !in texts() }
        settle { nodes().any { it.tag == "OverviewItemZahnvorsorge" && it.texts.any { t -> "Ausgelassen" in t } } }
        // The examinations still due, then the hidden ones below them.
        tap("Steht an")
        settle { "Ausgeblendet" in texts() }
        tap { "Ausgeblendet" in it.texts }
        settle { nodes().any { it.tag == "OverviewIgnoredExamListHautkrebs-Screening" } }
    }
}
