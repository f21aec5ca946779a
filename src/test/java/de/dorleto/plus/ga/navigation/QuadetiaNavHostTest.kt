/*
 * Starts MainActivity through Robolectric, reads its private navController by reflection, then
 * navigates to each graph in turn. For each graph it records the parent route and route of the
 * destination it lands on. Each attempt is wrapped in runCatching, so a failed navigation becomes
 * a string in the result map instead of ending the loop. A single assertEquals then compares the
 * whole map, so every mismatch shows at once. Between steps, idle advances the main looper so the
 * opened screens compose.
 */
package de.dorleto.plus.ga.navigation

import android.os.Looper
import android.provider.Settings
import androidx.navigation.NavHostController
import com.google.android.apps.healthdata.ShadowHealthConnectClient
import de.dorleto.plus.ga.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * MainActivity as the launcher starts it, in the manifest's Application: every graph that
 * QuadetiaNavHost registers opens on its start destination, and that screen composes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowHealthConnectClient::class])
class QuadetiaNavHostTest {

    @Test
    fun everyGraphOpensOnItsStartScreen() {
        // Set before the activity is built, so anything that reads ANDROID_ID during startup gets
        // a fixed value.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "nav-host-test")
        // setup() takes the activity through create, start and resume, so the nav host exists once
        // it returns.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The field is private, so it is read by reflection; renaming or retyping it breaks this
        // lookup or the cast.
        val navController = MainActivity::class.java.getDeclaredField("navController")
            .apply { isAccessible = true }.get(activity) as NavHostController

        // linkedMapOf keeps insertion order, so graphs are visited and reported in the order
        // listed; each key is a graph route and each value the start destination route expected
        // under it.
        val startRoutes = linkedMapOf(
            "base" to "base/splashscreen//{splash_for_biometric_auth}",
            "clarimedis_base" to "clarimedis",
            "symptom_check_base" to "symptomcheck",
            "login_base" to "login",
            "doctor_search_base" to "doctorsearch",
            "video_consultation_base" to "videoconsultation",
            "home" to "scalablenavigation?selected_tab={selected_tab}&selected_domain_tab={selected_domain_tab}&is_symptom_check_completed={is_symptom_check_completed}&isInitial_activated_push={isInitial_activated_push}",
            "challenge" to "challenge/mixed_goal_overview",
            "consent_management_base" to "consentmanagement",
            "health_courses_base" to "healthcoursesyuble",
            "aokselection_base" to "aokSelection/{snack_bar_type}",
            "event_calender_base" to "eventcalenderbawu",
            "health_magazine_base" to "healthmagazin",
            "event_calender_aok_plus_base" to "eventcalendaraokplus",
            "vorsorgekompass" to "vorsorgekompass/onboarding?showStartScreenArgument={showStartScreen}",
            "motivation" to "motivation/{selected_tab}",
            "komootmotivation" to "komootmotivation/{selected_tab}",
            "onboarding_base" to "onboarding/introScreen",
            "online_consultation_base" to "onlineConsultation",
            "event_calender_nw_base" to "eventcalendarnw",
            "health_course_nw_base" to "healthcoursenw",
        )
        // The motivation start screens take a tab without default, so the app opens them by their
        // route; the onboarding graph's start ("onboarding") names no screen, and the app opens it
        // on its intro screen.
        val byRoute = setOf("motivation", "komootmotivation", "onboarding_base")
        // Each entry becomes "parent -> route" on success or "graph: exception" on failure, and a
        // failure string never equals its expected "graph -> start" value.
        val reached = startRoutes.mapValues { (graph, start) ->
            runCatching {
                // Graphs in byRoute are opened by their start route and all others by the graph
                // route, which lands on that graph's start destination.
                navController.navigate(if (graph in byRoute) start else graph)
                // Read right after navigate and before idling, so the recorded destination is the
                // one navigate chose, not one a composed screen moves on to.
                val destination = navController.currentDestination!!
                // Lets the destination's screen compose before the next graph is opened.
                idle()
                "${destination.parent?.route} -> ${destination.route}"
            }.getOrElse { "$graph: $it" }
        }
        // The expected map has the same keys in the same order, so it matches only if every graph
        // reports itself as parent and its listed start as route.
        assertEquals(startRoutes.mapValues { (graph, start) -> "$graph -> $start" }, reached)
    }

    /**
     * Advances the main looper three times by one second each, running posted work and delayed
     * tasks that fall due in that span.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) }
}
