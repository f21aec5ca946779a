/*
 * Immutable state for an FAQ screen, nesting sections that each hold question-and-answer entries,
 * next to filter chips and email texts. Every field has a default, so FaqUIState() is an empty
 * state and updates go through copy().
 */
package de.ey.challenge.faq.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData

data class FaqUIState(

    val id: String = "",
    val title: String = "",
    val sections: List<SectionUiState> = listOf(),
    val sectionsUnmodified: List<SectionUiState> = listOf(),
    val filterCategories: List<ChipData> = listOf(),
    val pageTitle: String = "",
    val emailCaption: String = "",
    val emailButtonTitle: String = "",
    val supportEmail: String = "",
    val isGeneralFAQEnabled: Boolean = false
) {
    /**
     * The id defaults to null rather than a number, so an unset id stays distinguishable from any
     * real one.
     */
    data class SectionUiState(
        val id: Int? = null,
        val title: String = "",
        val questionsAndAnswers: List<QuestionsAndAnswerUiState> = listOf()
    ) {
        data class QuestionsAndAnswerUiState(
            val id: Int? = null,
            val question: String = "",
            val answer: String = "",
            val categories: List<String> = listOf()
        )
    }
}
