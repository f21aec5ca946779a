/*
 * Holds fixed sample data for a profile screen: one plugin configuration with German accessibility
 * texts and gender details, and one user profile. Both are read-only properties of a singleton
 * object, so every reader gets the same instances.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile

import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.GenderDetails
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.ProfilePluginConfig
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model.UserProfileModel

object ProfileScreenPreviewParameterData {

    /**
     * Every text field is set, so a consumer has a label for each profile row, the error and retry
     * messages, both actions and the loading state.
     */
    val pluginConfig = ProfilePluginConfig(
        titleAccessibilityDescription = "Dein Profil",
        nameAccessibilityDescription = "Name",
        ageAccessibilityDescription = "Alter",
        locationAccessibilityDescription = "PLZ/Ort",
        errorMessageAccessibilityDescription = "Der Inhalt konnte nicht geladen werden",
        pleaseRetryAccessibilityDescription = "Bitte versuche es später noch einmal.",
        updateProfileButtonAccessibilityDescription = "Meine Daten ändern",
        logoutAccessibilityDescription = "Abmelden",
        loadingAccessibilityDescription = "Bitte warten ...",
        genderDetails = GenderDetails(
            nameAccessibilityDescription = "Geschlecht",
            value = "weiblich",
            genderSpeechKey = "female"
        ),
    )

    /**
     * The age is an integer, while location holds postal code and city in a single string,
     * matching the one PLZ/Ort label above.
     */
    val userProfileModel = UserProfileModel(
        personalName = "Marie Muster",
        age = 30,
        gender = "FEMALE",
        location = "01099 Dresden"
    )
}
