/*
 * Holds fixed sample values that the home screen previews use instead of loaded data: a full
 * plugin configuration with German texts, reminder lists of one and three entries, and a
 * new-feature popup config. The values are vals on a singleton object, so each preview that reads
 * one gets the same instance. Editing a value here changes every preview built on it.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.data.model.response.NewFeaturePopupConfig
import de.ey.scalablenavigation.ui.home.model.FailedActivityPopUpData
import de.ey.scalablenavigation.ui.home.model.FailedChallengeInAppFeedbackData
import de.ey.scalablenavigation.ui.home.model.GoalAchievedDialog
import de.ey.scalablenavigation.ui.home.model.HomeConfigData
import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig
import de.ey.scalablenavigation.ui.home.model.ReminderObjectDataModel

/**Sample data for the home screen previews*/
object HomeScreenPreviewParameterData {
    /**
     * HomeConfigData and HomeContentFeedData take their strings by position, so the order must
     * match their constructors. The texts "true" and "false" are passed as strings, and one slot
     * is null, so that parameter must be nullable. The first and third feed items are identical
     * illustration cards with an image card between them, giving three entries. The "%@"
     * placeholders in the failed-activity text and the goal dialog body stay unfilled here, and
     * "\\n" in the dialog bodies is a literal backslash followed by n, not a line break.
     */
    val previewConfig = HomePluginConfig(
        homeConfigData = HomeConfigData(
            "Hallo Lena!",
            "Schön, dass Du da bist!",
            "Das steht gerade bei Dir an:",
            "true",
            "false",
            "Deine Gesundheitsassistentin",
            "Lerne die Funktionen von Musterkasse VITALIA kennen",
            "",
            null,
            "",
            "Wirf einen Blick rein",
            "Seite für Deine Musterkasse nicht verfügbar",
            "Es tut mir leid! Leider kann die von Dir gewünschte Seite nicht angezeigt werden, da sie für Deine Musterkasse nicht verfügbar ist.",
            "Seite nicht verfügbar",
            "Es tut mir leid! Leider kann die von Dir gewünschte Seite nicht angezeigt werden.",
            "Okay"
        ),
        contentFeedList = listOf(

            HomeContentFeedData(
                "Zum Gesundheitsziel",
                "",
                "illustrationCard",
                "",
                "Mit den Gesundheitszielen zu Sport und Bewegung",
                "",
                "",
                "Illustration",
                "",
                "Fitter werden und Bonuspunkte sammeln"
            ),
            HomeContentFeedData(
                "",
                "Gesundheitsziel",
                "imageCard",
                "",
                "Stärke und stabilisiere mit unseren Challenges langfristig Deine Muskulatur. Sammel 1500 Bonuspunkte, wenn Du sie in max. 90 Tagen absolvierst.",
                "icon",
                "",
                "Imagecard",
                "",
                "Stärke Deine Muskeln",
            ),
            HomeContentFeedData(
                "Zum Gesundheitsziel", "", "illustrationCard", "",
                "Mit den Gesundheitszielen zu Sport und Bewegung", "", "", "Illustration", "",
                "Fitter werden und Bonuspunkte sammeln"
            )

        )
        , failedActivityPopUpData = FailedActivityPopUpData(
            "Training nicht geschafft!", "Du hast ein Training aus der “%@” leider nicht geschafft",
            "Zur Challenge", "Mehr Infos", "Schließen"
        ),
        newFeaturePopUpConfig = true,
        failedChallengeInAppFeedbackData = FailedChallengeInAppFeedbackData(
            "Teile Deine Gedanken","Du hast Dir ein Ziel gesetzt.","Feedback geben","Später erinnern","feedbackLink"
        ),
        goalAchievedDialog = GoalAchievedDialog(
            title = "Glückwunsch, Dein Ziel ist geschafft!",
            bodySingleMission = "Hurra, Du bist nicht zu stoppen!\\nDu hast das Gesundheitsziel „%@“ erfolgreich gemeistert.",
            bodyMultipleMissions = "Hurra, Du bist nicht zu stoppen!\\nDu hast mehrere Gesundheitsziele erfolgreich gemeistert.",
            centerButtonTitle = "Nächstes Ziel auswählen",
            deeplink = "navidapro://challenge/mixed_goal_overview",
            secondaryButtonTitle = "Schließen"
        )
    )

    /**
     * One reminder with an empty first field, passed as the Success state in the success-state
     * preview.
     */
    val singleReminder = listOf(
        ReminderObjectDataModel("", "Reminder 1", "Reminder 1 Description")
    )

    /**
     * Three reminders where only the second has a non-empty first field, so a preview can mix
     * entries with and without that value.
     */
    val multipleReminders = listOf(
        ReminderObjectDataModel("", "Reminder 1", "Reminder 1 Description"),
        ReminderObjectDataModel("de.quadetia.pro.challenge", "Reminder 2", "Reminder 2 Description"),
        ReminderObjectDataModel("", "Reminder 3", "Reminder 3 Description")
    )
    /**
     * A minimal popup config with placeholder head and body text and a two-item list. It is
     * separate from previewConfig, which sets newFeaturePopUpConfig to the Boolean true instead.
     */
    val previewNewFeaturePopupConfig: NewFeaturePopupConfig = NewFeaturePopupConfig(
        version = "1.0", head = "head", text = "body", list = listOf("a", "b")
    )
}
