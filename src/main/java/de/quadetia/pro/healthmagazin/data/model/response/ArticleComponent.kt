/*
 * Serializable response model of one article component; every field defaults to null, so absent
 * JSON keys decode as null, and the "URL" key fills url.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ArticleComponent(
    val typeCode: String? = null,
    val headline: String? = null,
    val content: String? = null,
    val text: String? = null,
    @SerialName("URL")
    val url: String? = null,
)
