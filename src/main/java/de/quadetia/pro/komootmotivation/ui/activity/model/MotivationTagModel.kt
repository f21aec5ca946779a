/*
 * Pairs a motivation tag's identifier with its display name.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

data class MotivationTagModel(
    val tagId: String,
    val tagName: String,
)
