/*
 * One activity entry in the weekly history.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

/**
 * Every field is required and has no default, so the producer must fill each one.
 */
data class KomootMotivationActivityHistoryModel(
    val motivationId: Int,
    val title: String,
    val motivationStepCount: Int,
    val motivationTotalCalorie: Int,
    val unitLabel: String,
    val totalUnitCount: Int,
    val isKomoot: Boolean,
)
