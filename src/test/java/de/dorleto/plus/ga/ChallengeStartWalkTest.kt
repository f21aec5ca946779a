package de.dorleto.plus.ga

import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member's challenge from its goal's start to its end: the overview's Bonus tab with
 * its boxes, the goal started, its challenge started past the partner app's dialog, the exercise's
 * instructions, and three trainings recorded (today's, then two earlier days' from the date
 * picker) until the challenge and the goal's detail show it done.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class ChallengeStartWalkTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aStartedChallengeIsDoneAfterThreeRecordedTrainings() = with(phone) {
        val german = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        start().signIn("AOK PLUS")
        tap("Entdecken")
        settle { shows("Gesund bleiben") }
        tap { it.tag == "FeatureCardLarge+_ Challenge" }
        settle { shows("Setze Dir Ziele und bleib dran.") }
        tap("Los geht's")
        settle { route() == "challenge/mixed_goal_overview" && shows("Fit in den Frühling") }

        // The Bonus tab's boxes carry their texts; the enrol box's button opens the programme's page.
        tap { it.texts == listOf("Bonus") }
        settle { shows("Mehr zum Bonusprogramm") && shows("Melde Dich beim Bonusprogramm an") && shows("Punkte gibt es nur für Ziele") }
        tap("Zum Bonusprogramm")
        assertEquals("${backend.baseUrl}/pages/bonusprogramm", shadowOf(activity).nextStartedActivity?.dataString)

        tap { it.texts == listOf("Ziele") }
        settle { shows("Fit in den Frühling") }
        tap("Fit in den Frühling")
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Ziel starten") }
        tap("Ziel starten")
        settle { shows("Deine Challenges") }
        // The challenges lie below the goal's info card: a swipe up brings them into view.
        nodes().first { SemanticsActions.ScrollBy in it.node.config }.node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 800f)
        frames(30)
        tap("Spazieren")

        // The challenge opens with no dialog over it.
        settle { shows("Challenge starten") && !shows("Entspannen mit unserem Partner") }
        tap("Challenge starten")
        settle { shows("0 %") && shows("0 von 3") && shows("Als Nächstes: Training eintragen") && shows("Läuft") }

        tap("Zur Übungsanleitung")
        settle { route()?.startsWith("challenge/exercise_detail") == true && shows("30 Minuten gehen") && shows("So geht die Übung") }
        tap("Back")
        settle { route()?.startsWith("challenge/challenge_detail") == true && shows("0 von 3") }

        // Today's training, then those of the two days before, picked from the date picker.
        tap { it.texts == listOf("Training eintragen") }
        settle { shows("Hast Du heute trainiert?") }
        tap("Ja, heute")
        settle { shows("33 %") && shows("1 von 3") }
        for ((ago, done) in listOf(1L to "2 von 3", 2L to "3 von 3")) {
            tap { it.texts == listOf("Training eintragen") }
            settle { shows("Anderen Tag wählen") }
            tap("Anderen Tag wählen")
            settle { shows("Wann hast Du trainiert?") }
            val day = LocalDate.now().minusDays(ago)
            tap("${day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN)}, ${day.format(german)}")
            settle { shows(done) }
        }
        val today = LocalDate.now().format(german)
        settle { shows("100 %") && shows("Challenge geschafft!") && shows("Geschafft am $today") }

        // The goal's detail shows the challenge done; opened again, the challenge stays done.
        back()
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Geschafft am $today") && shows("Eine Challenge hast Du schon geschafft.") }
        tap("Spazieren")
        settle { shows("Challenge geschafft!") }

        // A second challenge's three trainings complete the goal, which Mein Bereich → Verlauf
        // then lists, done today; its card opens the goal's detail.
        back()
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Treppensteigen") }
        tap("Treppensteigen")
        settle { shows("Challenge starten") }
        tap("Challenge starten")
        settle { shows("0 von 3") && shows("Läuft") }
        tap { it.texts == listOf("Training eintragen") }
        settle { shows("Hast Du heute trainiert?") }
        tap("Ja, heute")
        settle { shows("1 von 3") }
        for ((ago, done) in listOf(1L to "2 von 3", 2L to "3 von 3")) {
            tap { it.texts == listOf("Training eintragen") }
            settle { shows("Anderen Tag wählen") }
            tap("Anderen Tag wählen")
            settle { shows("Wann hast Du trainiert?") }
            val day = LocalDate.now().minusDays(ago)
            tap("${day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.GERMAN)}, ${day.format(german)}")
            settle { shows(done) }
        }
        settle { shows("Challenge geschafft!") }
        back()
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Geschafft!") }
        // Back past the goals' overview, the challenges' intro and the overview under it, to the tabs.
        repeat(4) { back() }
        settle { route()?.startsWith("scalablenavigation?") == true && shows("Mein Bereich") }
        val read = OCMasterDataManagerImpl.instance.get<UserTransactions>("USER_TRANSACTIONS")
        tap("Mein Bereich")
        settle { shows("Verlauf") && OCMasterDataManagerImpl.instance.get<UserTransactions>("USER_TRANSACTIONS") !== read }
        tap("Verlauf")
        settle { shows("Fit in den Frühling") && shows("Geschafft am $today") }
        tap("Fit in den Frühling")
        settle { route()?.startsWith("challenge/goal_detail") == true && shows("Fit in den Frühling") && shows("Geschafft!") }
    }
}
