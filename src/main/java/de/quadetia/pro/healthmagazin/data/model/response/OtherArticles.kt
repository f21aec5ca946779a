/*
 * Describes an article teaser for kotlinx.serialization; every field defaults to null, so a
 * missing key decodes as null.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OtherArticles(
    val id:String?=null,
    val teaserHeadlineText:String?=null,
    val teaserImage:String?=null,
    val teaserText:String?=null
)
