/*
 * Holds a sample dashboard text config that fills only the perseverance card and leaves all other
 * config fields at their constructor defaults.
 */
package de.quadetia.pro.motivation.ui.dashboard.view.previewdata

import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig

object MotivationSetWeeklyGoalPreviewParameterData {

    /**
     * These perseverance texts also set a tooltip, a follow-up congratulation message and an image
     * value, which the dashboard preview data leaves unset.
     */
    private val uiConfig = MotivationDashboardUiConfig(
        perseveranceCard = MotivationDashboardUiConfig.PerseveranceCard(
            title = "Dein Durchhaltevermögen",
            message = "Hurra! Du bist die 3. Woche in Folge aktiv.",
            actionTitle = "Historie ansehen",
            weeklyGoalTooltip = "Kontinuität ist das Geheimnis Deiner Gesundheit: Hier siehst Du eine Übersicht der Wochen, in denen Du in Folge aktiv warst.",
            nextCongratulationMessage = "Glückwunsch! Du warst 12 Wochen in Folge aktiv. In Zukunft wirst Du hier eine Belohnung finden. ",
            weeklyGoalImage = "image1",
        ),
    )
}
