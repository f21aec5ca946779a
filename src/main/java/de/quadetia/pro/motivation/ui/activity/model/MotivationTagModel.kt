/*
 * Pairs a tag identifier with its display name, both plain strings.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class MotivationTagModel(
    val tagId: String,
    val tagName: String
)
