/*
 * Supplies a fixed sample of the onboarding content, built directly in code rather than parsed
 * from JSON, so that views can be shown with realistic German texts and four cards without loading
 * any configuration.
 */
package de.ey.challenge.onboarding.view

import de.ey.challenge.onboarding.model.ChallengeOnboarding
import de.ey.challenge.onboarding.model.OnboardingCardModel

/**
 * The object is internal, so the sample stays out of the module's public API. As a singleton, it
 * creates the sample once, on first access.
 */
internal object ChallengeOnboardingPreviewParameterData {
    /**
     * All four cards share one image URL string, so they differ only in title and description. The
     * onboarding title wraps its first word in highlight tags, and both button titles hold the
     * same text.
     */
    val sampleOnboarding = ChallengeOnboarding(
        bottomViewTexts = listOf(
            "Bewegungsziel auswählen",
            "Persönliches Leistungsniveau bestimmen",
            "Ziel erreichen und Bonuspunkte sammeln",
        ),
        bottomViewTitle = "So funktioniert’s",
        sportButtonTitle = "Jetzt Ziele entdecken",
        introductionText = "Lege Ziele für Deine Gesundheit fest und lass Dich von mir unterstützen.",
        onboardingCards = listOf(
            OnboardingCardModel(
                description = "Lege fest, welches Gesundheitsziel Du erreichen möchtest.",
                imageName = "",
                imageURLString = "https://picsum.photos/279/184",
                title = "Wähle Dein Gesundheitsziel",
            ),
            OnboardingCardModel(
                description = "Finde mittels weniger Fragen und kurzer Übungen Dein persönliches Leistungsniveau heraus.",
                imageName = "",
                imageURLString = "https://picsum.photos/279/184",
                title = "Ermittle Dein Fitnesslevel",
            ),
            OnboardingCardModel(
                description = "Du bekommst nur Challenges angeboten, die speziell auf Dein persönliches Leistungsniveau angepasst sind.",
                imageName = "",
                imageURLString = "https://picsum.photos/279/184",
                title = "Erreiche Deine Ziele",
            ),
            OnboardingCardModel(
                description = "Du steigerst Dein persönliches Leistungsniveau und wirst dafür mit Bonuspunkten belohnt, die Du dir über das Bonusprogramm auszahlen lassen kannst.",
                imageName = "",
                imageURLString = "https://picsum.photos/279/184",
                title = "Erhalte Bonuspunkte",
            ),
        ),
        onboardingTitle = "<highlight>Deine</highlight>Ziele",
        sportBottomButtonTitle = "Jetzt Ziele entdecken",
    )
}
