package de.dorleto.plus.ga

import com.google.android.apps.healthdata.ShadowHealthConnectClient
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A signed-in member of the AOK Baden-Württemberg records an idea from "Aktiv im Alltag" (its
 * detail shows its description and its foods once counted) and sets a weekly goal from the
 * dashboard: the goal's food cards show, "1 Käsebrot" is saved, and the dashboard's "Diese Woche"
 * is the week of today, with the goal, the activity's calories and the activity in its list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowHealthConnectClient::class])
class WeeklyGoalWalkTest {

    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun aWeeklyGoalAndAnActivityShowOnThisWeeksDashboard() = with(phone) {
        start().signIn("AOK Baden-Württemberg")
        tap("Entdecken")
        settle { shows("Gesund werden") }
        tap { "Aktiv im Alltag" in it.texts }
        settle { route() == "motivation/{selected_tab}" && shows("Treppe statt Aufzug") }

        tap("Treppe statt Aufzug")
        settle { shows("Jedes Stockwerk treppauf verbraucht etwa 5 kcal.") && "1 Apfel" in texts() }
        tap("Eintragen")
        back()
        settle { nodes().any { it.tag == "FloatingCounterCountValue" && "~5 kcal" in it.texts } }
        tap("Zum Dashboard")

        // The dashboard slides up over the ideas.
        settle { nodes().any { it.tag == "MotivationDashboardSetWeeklyGoalButton" && it.node.boundsInRoot.bottom in 1f..891f } }
        tap { it.tag == "MotivationDashboardSetWeeklyGoalButton" }
        settle { route() == "motivation/weekly_goal" && shows("1 Käsebrot") }
        tap("1 Käsebrot")
        tap("Speichern")
        settle { route() == "motivation/{selected_tab}" && "250 kcal" in texts() && "5 kcal" in texts() }

        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val week = monday.format(DateTimeFormatter.ofPattern("dd.MM")) + "-" +
            monday.plusDays(6).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        settle { nodes().any { it.tag == "MotivationDashboardWeekInfoText" && week in it.texts } }
        tap { "Deine Aktivitäten" in it.texts }
        settle { nodes().any { it.tag == "CardTitle" && "Treppe statt Aufzug" in it.texts } }

        // "Verlauf ansehen" leads to Verlauf, whose card names this week and its calories; the
        // card opens the week with its activity.
        tap("Verlauf ansehen")
        settle { shows("Alltagsaktivitäten") && shows("Woche $week") && "~5 kcal" in texts() }
        tap("Alltagsaktivitäten")
        settle { shows("Woche $week") && shows("Treppe statt Aufzug") && shows("Stockwerke: 1") && shows("Verbrannte Kalorien: ~5 kcal") }
    }
}
