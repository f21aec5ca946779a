/*
 * Groups FAQ questions under a category title; fields carry both Gson and kotlinx.serialization
 * annotations.
 */
package de.ey.challenge.faq.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FAQQuestionCategory(
    @SerializedName("questions")
    val questions: List<FaqQuestionModel>,
    @SerializedName("title")
    val title: String
)
