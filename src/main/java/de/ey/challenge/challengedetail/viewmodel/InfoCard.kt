/*
 * Plain value holder whose fields are all nullable but default to empty strings.
 */
package de.ey.challenge.challengedetail.viewmodel

data class InfoCard(
    val title: String? = "",
    val description: String? = "",
    val activityId: String? = "",
    val imageURL: String? = ""
)
