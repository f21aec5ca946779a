/*
 * Describes an FAQ document as nested serializable data: a response holds sections, and each
 * section holds question-and-answer entries tagged with category strings. Every field is nullable
 * and defaults to null, so a payload missing any key still produces an object.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqResponse(
    val id: String? = null,
    val title: String? = null,
    val sections: List<Section>? = null
) {

    @Serializable
    data class Section(
        val id: Int? = null,
        val title: String? = null,
        val questionsAndAnswers: List<QuestionsAndAnswer>? = null
    ) {

        @Serializable
        data class QuestionsAndAnswer(
            val id: Int? = null,
            val question: String? = null,
            val answer: String? = null,
            val categories: List<String>? = null
        )
    }
}
