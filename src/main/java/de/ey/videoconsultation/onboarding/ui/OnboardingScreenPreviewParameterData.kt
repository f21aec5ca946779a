/*
 * Builds one fixed OnBoardingUiState for previewing the onboarding screen. Smaller private values
 * (benefit lines, four onboarding cards, appointment details and a push-reminder state) are
 * declared first. They are then assembled into previewParameterData. Being properties of an
 * object, they are created once, on first access, and shared by every reader, so a preview always
 * sees identical data.
 */
package de.ey.videoconsultation.onboarding.ui

import de.ey.videoconsultation.onboarding.viewmodel.AppointmentDetails
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState
import de.ey.videoconsultation.onboarding.viewmodel.OnboardingCard
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState

/**
 * Holds only immutable vals, so the sample data cannot change between previews.
 */
object OnboardingScreenPreviewParameterData {
    /**
     * Two benefit lines, passed unchanged as the state's benefits list.
     */
    private val benefits = listOf(
        "Mit qualifizierten Fachärzten sprechen",
        "Breite Terminauswahl - meist noch am gleichen Tag",
    )
    /**
     * Four cards give the pager four pages. Only title and description differ between them;
     * imagePath and qualifiedDoctorsTitle are empty in every card. The last description is split
     * with + purely for line length and forms one string.
     */
    private val onboardingCards = listOf(
        OnboardingCard(
            title = "Arztbesuch per Video",
            description =
            "Ärztliche Beratung per Videochat, bequem von Zuhause aus mit unserem Partner Curanta.",
            imagePath = "",
            qualifiedDoctorsTitle = "",
        ),
        OnboardingCard(
            title = "Schnell zum Arzttermin",
            description =
            "Unkompliziert und direkt zum Wunschtermin: täglich viele Zeitslots verfügbar.",
            imagePath = "",
            qualifiedDoctorsTitle = "",
        ),
        OnboardingCard(
            title = "Durchführung in der App",
            description =
            "Tritt der Sprechstunde bequem in der Vitara App bei und lass Dich von zugelassenen Fachärzten behandeln.",
            imagePath = "",
            qualifiedDoctorsTitle = "",
        ),
        OnboardingCard(
            title = "Digitale Dokumente",
            description =
            "Ausgestellte Krankschreibungen bekommst Du direkt nach dem Termin per Mail " +
                "zugeschickt.",
            imagePath = "",
            qualifiedDoctorsTitle = "",
        ),
    )
    /**
     * Populates every AppointmentDetails field with fixed literals, so the details section has a
     * complete appointment to render.
     */
    private val appointmentDetails =
        AppointmentDetails(
            id = "eos",
            name = "Mira Testfeld",
            dateTime = "accommodare",
            doctorName = "accommodare",
            status = "lobortis",
            type = "tacimates",
            medicalSpecialty = "sea",
            urlLink = "http://www.bing.com/search?q=mattis",
            link = "iusto",
            magic = 6784,
            uri = "https://search.yahoo.com/search?p=veritus",
            role = "habeo",
        )
    /**
     * The title, subtitle, secondaryButtonText and both click handlers are null, so the preview
     * has a reminder with only a headline, description and one button label, and the button has no
     * handler. The image is passed as a raw integer.
     */
    private val pushNotificationReminderUiState =
        PushNotificationReminderUiState(
            image = 2131231236,
            title = null,
            subtitle = null,
            headline = "perpetua",
            description = "dicant",
            buttonText = "delicata",
            secondaryButtonText = null,
            onButtonClick = null,
            onSecondaryButtonClick = null,
        )

    /**
     * Combines the values above with literal texts. annotatedIntroductionText wraps one word in a
     * highlight tag pair. Push settings are hidden, and the consent dialog type is UNKNOWN.
     */
    private val previewParameterData =
        OnBoardingUiState(
            benefits = benefits,
            title = "Deine Exempla Vorteile",
            cardTitle = "Anstehende Videosprechstunde",
            description = "Sprechstunde vereinbaren",
            disclaimer =
            "Bitte beachte, dass die Fernbehandlung im Rahmen einer Videosprechstunde nicht " +
                "für alle Beschwerden geeignet ist.",
            onboardingCards = onboardingCards,
            appointmentDetails = appointmentDetails,
            introductionText =
            "Mit unser Videosprechstunde bist Du immer bestens versorgt - egal wo Du Dich befindest.",
            annotatedIntroductionText = "<highlight>Sprechstunde</highlight> per Videochat",
            redirectDialogTitle = "onboardingAppointmentDialogRedirectTitle",
            redirectDialogDescription = "onboardingAppointmentDialogRedirectText",
            redirectDialogPositive = "onboardingAppointmentDialogRedirectBtnOk",
            redirectDialogNegative = "onboardingAppointmentDialogRedirectBtnCancel",
            iccsa = "omittam",
            codeChallenge = "parturient",
            fcmToken = "arcu",
            secureToken = "augue",
            pushNotificationReminderUiState = pushNotificationReminderUiState,
            atomorum = "atomorum",
            maiorum = "maiorum",
            showPushNotificationSettings = false,
            pushConsentDialogType = PushNotificationConsentDialogType.UNKNOWN,
        )
}
