package de.quadetia.pro.komootmotivation.ui.activity.model

// Groups the analytics callbacks of the overview screen
data class OverviewScreenAnalytics(
    val trackTabChangeAction: (Int) -> Unit,
    val trackScreenActions: (String, String, String) -> Unit
)
