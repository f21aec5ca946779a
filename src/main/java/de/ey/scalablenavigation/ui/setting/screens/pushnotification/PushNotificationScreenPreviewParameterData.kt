/*
 * Holds fixed sample data for the push notification settings screen: a full
 * PushNotificationPluginConfig with every text filled in and four categories, a switch-state map
 * over the same four categories, and a RequestResponseData with one notification. Nothing here is
 * computed or changed at run time. The three values are built once, when the object is first used,
 * and are independent of each other, so editing one does not update the others.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification

import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPageCategory
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

internal object PushNotificationScreenPreviewParameterData {
    /**
     * The list view draws one category row per entry in pushNotificationPageCategories, in this
     * order. It shows only caption and text, so categoryName, which differs from caption in three
     * of the four entries (for example "General" against "Allgemeines"), does not appear there.
     */
    val sampleConfig = PushNotificationPluginConfig(
        pushNotificationDisabledButton = "Zu den Geräteeinstellungen",
        pushNotificationDisabledText = "Zum Aktivieren musst Du Push-Benachrichtigungen für Muster-App in den Einstellungen Deines Gerätes erlauben.",
        pushNotificationPageAllCaption = "Alle Benachrichtigungen",
        pushNotificationPageCategories = listOf(
            PushNotificationPageCategory(
                caption = "Vorsorgekompass",
                categoryID = "de.quadetia.pro.vorsorgekompass",
                categoryName = "Vorsorgekompass",
                text = "Vorsorgeempfehlungen, Erinnerungen an Untersuchungen",
            ),
            PushNotificationPageCategory(
                caption = "Allgemeines",
                categoryID = "de.quadetia.pro.general",
                categoryName = "General",
                text = "Benachrichtigungen zu App-Updates, behobenen Login-Fehlern oder Umfragen",
            ),
            PushNotificationPageCategory(
                caption = "Videosprechstunde",
                categoryID = "de.quadetia.pro.videoconsultation",
                categoryName = "VideoConsultation",
                text = "Erinnerung an anstehende Termine und ausstehende Fotouploads",
            ),
            PushNotificationPageCategory(
                caption = "Gesundheitsziele",
                categoryID = "de.quadetia.pro.healthcoursesyuble",
                categoryName = "HealthGoal",
                text = "Erinnerungen und Neuigkeiten (z.B.Erfassen von Trainingstagen)",
            )
        ),
        pushNotificationPageCategoriesTitle = "Kategorien",
        pushNotificationPageDialogCancelButton = "Abbrechen",
        pushNotificationPageDialogText = "Keine Sorge, Du kannst die Funktion jederzeit wieder aktivieren.",
        pushNotificationPageDialogTitle = "Wirklich alle Push-Benachrichtigungen ausschalten?",
        pushNotificationPageDialogTurnOffButton = "Ausschalten",
        pushNotificationPageDisabledTitle = "Deine Push-Benachrichtigungen sind <highlight>deaktiviert</highlight>",
        pushNotificationPageEnabledText = "Wähle aus, zu welchen Themen Du Push-Benachrichtigungen erhalten möchtest",
        pushNotificationPageEnabledTitle = "Push-Benachrichtigungen",
        pushNotificationPageErrorText = "Bitte versuche es später noch einmal.",
        pushNotificationPageErrorTitle = "Der Inhalt konnte nicht geladen werden",
        pushNotificationPageSnackBarButton = "Okay",
        pushNotificationPageSnackBarText = "Entschuldige! Deine Änderungen konnten nicht gespeichert werden. Versuche es bitte noch einmal."
    )

    /**
     * linkedMapOf returns a mutable LinkedHashMap that keeps insertion order, which fits the list
     * view's MutableMap parameter. Its keys are new instances, not the ones in sampleConfig, so a
     * lookup with a category from the config finds its value only if PushNotificationPageCategory
     * compares by value. Otherwise every row reads as off through the ?: false fallback. With
     * value equality, the rows show on, off, off, on in config order.
     */
    val categorySwitchStates = linkedMapOf(
        PushNotificationPageCategory(
            caption = "Vorsorgekompass",
            categoryID = "de.quadetia.pro.vorsorgekompass",
            categoryName = "Vorsorgekompass",
            text = "Vorsorgeempfehlungen, Erinnerungen an Untersuchungen"
        ) to true,
        PushNotificationPageCategory(
            caption = "Allgemeines",
            categoryID = "de.quadetia.pro.general",
            categoryName = "General",
            text = "Benachrichtigungen zu App-Updates, behobenen Login-Fehlern oder Umfragen"
        ) to false,
        PushNotificationPageCategory(
            caption = "Videosprechstunde",
            categoryID = "de.quadetia.pro.videoconsultation",
            categoryName = "VideoConsultation",
            text = "Erinnerung an anstehende Termine und ausstehende Fotouploads"
        ) to false,
        PushNotificationPageCategory(
            caption = "Gesundheitsziele",
            categoryID = "de.quadetia.pro.healthcoursesyuble",
            categoryName = "HealthGoal",
            text = "Erinnerungen und Neuigkeiten (z.B.Erfassen von Trainingstagen)"
        ) to true
    )

    /**
     * The single notification's moduleId equals the third category's categoryID and carries status
     * true. That status is set independently of the same category's false entry in
     * categorySwitchStates.
     */
    val sampleResponse = RequestResponseData(
        notifications = listOf(
            Notification(
                deviceId = "",
                moduleId = "de.quadetia.pro.videoconsultation",
                moduleName = "VideoConsultation",
                createdAt = "2023-11-23",
                status = true
            )
        )
    )

}
