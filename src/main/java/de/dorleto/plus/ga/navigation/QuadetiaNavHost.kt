package de.dorleto.plus.ga.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.a
import androidx.compose.animation.core.d
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIntoContainer
import androidx.compose.animation.slideOutOfContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import de.ey.aokselection.navigation.addAokSelectionGraph
import de.ey.challenge.navigation.addChallengeNavGraph
import de.ey.clarimedis.navigation.addClarimedisNavGraph
import de.ey.commons.ui.screens.error.addQuadetiaErrorScreen
import de.ey.commons.ui.screens.generalerror.navigation.addQuadetiaGeneralErrorScreen
import de.ey.commons.ui.screens.maintenancescreens.navigation.quadetiaMaintenanceScreen
import de.ey.commons.ui.screens.webviewscreen.navigation.quadetiaWebViewScreen
import de.ey.doctorsearch.navigation.addDoctorSearchNavs
import de.ey.engineroom.navigation.addEngineRoomScreens
import de.ey.healthcoursesyuble.ui.navigation.getHealthCoursesNav
import de.ey.login.navigation.getLoginScreenNavs
import de.ey.navidabase.navigation.getDemoScreenNavs
import de.ey.onboarding.activatepushnotifications.navigation.onBoardingNotificationScreen
import de.ey.onboarding.activatepushnotifications.navigation.termsPrivacyScreen
import de.ey.onboarding.biometricsreenabler.navigation.addBiometricReEnablerScreen
import de.ey.onboarding.blockseconduser.navigation.addBlockSecondUserScreen
import de.ey.onboarding.blockyounguser.navigation.addBlockYoungUserScreen
import de.ey.onboarding.initializebiometrics.navigation.addBiometricInitialisationScreen
import de.ey.onboarding.intropage.navigation.addOnBoardingIntroScreen
import de.ey.onboarding.nodeviceprotection.navigation.addNoDeviceProtectionScreens
import de.ey.onlineconsultation.navigation.registerOnlineConsultationGraph
import de.ey.scalablenavigation.navigation.addScalableNavGraph
import de.ey.symptomcheck.navigation.addSymptomCheckNavs
import de.ey.videoconsultation.navigation.addVideoConsultationGraph
import de.quadetia.pro.consentmanagement.ui.navigation.addConsentNavigation
import de.quadetia.pro.eventcalendaraokplus.navigation.addEventCalendarAokPlusNav
import de.quadetia.pro.eventcalendarnw.navigation.addEventCalendarNWGraph
import de.quadetia.pro.eventcalenderbawu.navigation.getEventCalenderBawuNav
import de.quadetia.pro.healthcoursenw.navigation.addHealthCourseNwGraph
import de.quadetia.pro.healthmagazin.navigation.addHealthMagazineNavs
import de.quadetia.pro.komootmotivation.navigation.addKomootMotivationNavGraph
import de.quadetia.pro.motivation.navigation.addMotivationNavGraph
import de.quadetia.pro.vorsorgekompass.navigation.buildVorsorgekompassNavigation

/**
 * Host to handle navigation between different features of the app.
 * The main base.
 */
@Composable
fun QuadetiaNavHost(
    modifier: Modifier = Modifier,
    startDestination: String = "base",
    navController: NavHostController
) {
    // Transitions set here apply to every destination unless that destination overrides them.
    // startDestination must match a route that one of the builders below registers.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            fadeIn(
                animationSpec = tween(
                    300,
                    easing = d
                )
            ) + slideIntoContainer(
                animationSpec = tween(300, easing = a),
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        exitTransition = {
            fadeOut(
                animationSpec = tween(
                    300,
                    easing = d
                )
            ) + slideOutOfContainer(
                animationSpec = tween(300, easing = a),
                towards = AnimatedContentTransitionScope.SlideDirection.Left
            )
        },
        popEnterTransition = {
            fadeIn(
                animationSpec = tween(
                    300,
                    easing = d
                )
            ) + slideIntoContainer(
                animationSpec = tween(300, easing = a),
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        },
        popExitTransition = {
            fadeOut(
                animationSpec = tween(
                    300,
                    easing = d
                )
            ) + slideOutOfContainer(
                animationSpec = tween(300, easing = a),
                towards = AnimatedContentTransitionScope.SlideDirection.Right
            )
        }

    ) {

        // Each call adds one feature's destinations to this single graph. All of them share one
        // NavController, so routes need to stay unique across features.
        getDemoScreenNavs(navController)

        addClarimedisNavGraph(navController)

        addSymptomCheckNavs(navController)

        getLoginScreenNavs(navController)

        addDoctorSearchNavs(navController)

        addVideoConsultationGraph(navController)

        addScalableNavGraph(navController)

        addChallengeNavGraph(navController)

        addConsentNavigation(navController)

        getHealthCoursesNav(navController)

        addAokSelectionGraph(navController)

        getEventCalenderBawuNav(navController)

        addHealthMagazineNavs(navController)

        addEventCalendarAokPlusNav(navController)

        getEventCalenderBawuNav(navController)

        // Nested graph: navigating to the route onboarding_base lands on its start destination
        // onboarding, which one of the screens registered inside must provide.
        navigation(startDestination = "onboarding", route = "onboarding_base") {

            addNoDeviceProtectionScreens(navController)

            onBoardingNotificationScreen(navController)

            addOnBoardingIntroScreen(navController)

            addBlockYoungUserScreen(navController)

            addBlockSecondUserScreen(navController)

            onBoardingNotificationScreen(navController)

            addBiometricInitialisationScreen(navController)

            addBiometricReEnablerScreen(navController)

            termsPrivacyScreen(navController)
        }

        buildVorsorgekompassNavigation(navController)

        addMotivationNavGraph(navController)

        addKomootMotivationNavGraph(navController)

        // Leaving the error screen pops it off the back stack, returning to the previous entry.
        addQuadetiaErrorScreen { navController.popBackStack() }

        quadetiaWebViewScreen(navController)
        registerOnlineConsultationGraph(navController)
        addEngineRoomScreens(navController)
        quadetiaMaintenanceScreen(navController)

        addEventCalendarNWGraph(navController)

        addHealthCourseNwGraph(navController)

        addQuadetiaGeneralErrorScreen(navController)
    }
}
