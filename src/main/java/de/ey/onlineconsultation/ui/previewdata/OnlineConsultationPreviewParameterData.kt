/*
 * Supplies fixed German sample content for the online consultation onboarding UI. Two lists are
 * built first, the benefit strings and five numbered cards. onBoardingUiConfig then bundles them
 * with the headline, button and dialog texts into one OnBoardingUiConfig. Nothing is loaded or
 * changed at runtime, and every value is a constant read straight from this object.
 */
package de.ey.onlineconsultation.ui.previewdata

import de.ey.onlineconsultation.viewmodel.OnBoardingUiConfig
import de.ey.onlineconsultation.viewmodel.OnboardingCard

/**
 * Internal, so only this module can read it. As an object it is created once, on first access, and
 * its properties are shared by every caller.
 */
internal object OnlineConsultationPreviewParameterData {

    /**
     * Three short benefit lines, passed below as onBoardingBottomTexts and paired with
     * onBoardingBottomTitle.
     */
    val kostenFreiList = listOf("Kostenfrei", "Qualifizierte Ärzte und Ärztinnen", "Bequem von zu Hause")

    /**
     * Five cards whose titles carry their own numbers 1 to 5, so the list order must match those
     * numbers. Each card names a local image and also gives a remote image URL.
     */
    val onBoardingCard =  listOf(OnboardingCard(
        description = "Bei akutem Beschwerden leiten wir dich für eine ärztliche Onlineberatung an unseren kompetenten Partner docdirekt weiter.",
        imageName = "OCOnboardImage1",
        imageURLString = "https://dev-cms.example/sites/default/files/onlineconsultation/onlineconsultation1.png",
        title = "1. Digitaler Arztbesuch mit docdirekt"
    ), OnboardingCard(
        description = "Du kannst dich bequem mit deinen Medora-Vitaly Zugangsdaten bei docdirekt anmelden.",
        imageName = "OCOnboardImage3",
        imageURLString = "https://dev-cms.example/sites/default/files/onlineconsultation/onlineconsultation2.png",
        title = "2. Medora-Vitaly Zugangsdaten"
    ), OnboardingCard(
        description = "Du hast die Möglichkeit einen zeitnahen Termin für eine Sprechstunde anzufordern.",
        imageName = "OCOnboardImage3",
        imageURLString = "https://dev-cms.example/sites/default/files/onlineconsultation/onlineconsultation3.png",
        title = "3. Digitale Terminvereinbarung"
    ), OnboardingCard(
        description = "Ein Telearzt/ärztin meldet sich innerhalb eines Tages bei dir und kümmert sich um deine akute Beschwerden.",
        imageName = "OCOnboardImage4",
        imageURLString = "https://dev-cms.example/sites/default/files/onlineconsultation/onlineconsultation4.png",
        title = "4. Medizinische Beratung am selben Tag"
    ), OnboardingCard(
        description = "Der Telearzt/ärztinnen kann dich bei medizinischer Notwendigkeit bis zu drei Tage krank schreiben.",
        imageName = "OCOnboardImage5",
        imageURLString = "https://dev-cms.example/sites/default/files/onlineconsultation/onlineconsultation5.png",
        title = "5. Elektronische Krankmeldung"
    ))

    /**
     * Must stay below the two lists it references, since object properties are initialized in
     * declaration order. The title and info text keep inline tags (a highlight span, paragraph and
     * bold) as plain characters, and nothing here parses them. The field names group the texts
     * into the redirect dialog, the web-view error dialog and the login-required dialog.
     */
    val onBoardingUiConfig = OnBoardingUiConfig(
        onBoardingTitle = "Online Sprechstunde <highlight>mit Ärzten/ Ärztinnen</highlight>",
        onboardingCards = onBoardingCard,
        onBoardingBottomTitle = "Die Medora Vorteile",
        onBoardingBottomTexts = kostenFreiList,
        onBoardingInfoText = "<p>Bitte beachte, dass die Fernbehandlung im Rahmen einer Online-Sprechstunde nicht für alle Beschwerden geeignet ist. <b> Im Notfall bitte 112 wählen.</b> </p>",
        onBoardingNotLoggedInPrimaryButton = "Zur Anmeldung",
        onBoardingLoggedInPrimaryButton = "Sprechstunde vereinbaren",

        dialogBoxConfirmButtonTitle = "Weiter",
        dialogBoxSkipButtonTitle = "Abbrechen",
        dialogBoxText = "Du verlässt an dieser Stelle Vitaly und wirst zu dem Medora " +
                "Partner docdirekt weitergeleitet.",
        dialogBoxTitle = "Weiterleitung zu docdirekt",
        webViewDialogBoxButtonTitle = "Schließen",
        webViewErrorDialogBoxText = "Es tut uns leid, da ist etwas schiefgelaufen. Bitte versuche es später noch einmal.",
        webViewErrorDialogBoxTitle = "Das hat nicht geklappt",
        loginDialogBoxConfirmButtonTitle = "Zur Anmeldung",
        loginDialogBoxSkipButtonTitle = "Zurück",
        loginDialogBoxText = "Bitte melde Dich an, um diese Funktion nutzen zu können.",
        loginDialogBoxTitle = "Login benötigt",
    )
}
