/*
 * Describes the goals section: its challenge list, texts and footer link. The JSON key footerTitle
 * maps to the property footerLinkTitle, so changing either name alone breaks the mapping.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class Goals(
    @SerializedName("challenges") val challenges: List<Challenge>,
    @SerializedName("description") val description: String,
    @SerializedName("footerLink") val footerLink: FooterLink,
    @SerializedName("footerTitle") val footerLinkTitle: String,
    @SerializedName("segmentTitle") val segmentTitle: String,
    @SerializedName("title") val title: String
)
