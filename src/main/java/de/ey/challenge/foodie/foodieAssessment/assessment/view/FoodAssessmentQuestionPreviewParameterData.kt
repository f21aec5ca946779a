/*
 * Supplies fixed sample data for previewing the food assessment question screen: a two-question
 * German questionnaire and an initial UI state built from it. Each question offers a "Ja" radio
 * option whose checkbox children list the choices, and a "Nein" option with no children.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.view

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentCheckBoxOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentQuestionnaireUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentRadioButtonOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel.AssessmentQuestionUIState

/**
 * Object properties are initialised in the order they are declared, on first access to the object,
 * so uiConfig must stay above uiState, which reads it.
 */
object FoodAssessmentQuestionPreviewParameterData {

    /**
     * The step label "Schritt 1 von 2" is fixed text matching the two questionnaire entries, so
     * adding or removing a question does not update it; every category title here is an empty
     * string.
     */
    val uiConfig = FoodieAssessmentUiConfig(
        swipeText = "Zum nächsten Schritt",
        questionIndexLabel = "Schritt 1 von 2",
        questionnaire =
            listOf(
                FoodieAssessmentQuestionnaireUiConfig(
                    question = "Präferierst Du eine Ernährungsweise?",
                    categoryTitle = "",
                    optionQuestions = listOf(
                        FoodieAssessmentRadioButtonOptionUiConfig(
                            optionLabel = "Ja",
                            children = listOf(
                                FoodieAssessmentCheckBoxOptionUiConfig(optionLabel = "Vegetarisch", categoryTitle = ""),
                                FoodieAssessmentCheckBoxOptionUiConfig(optionLabel = "Vegan", categoryTitle = "")
                            )
                        ),
                        FoodieAssessmentRadioButtonOptionUiConfig(
                            optionLabel = "Nein",
                            children = listOf()
                        )
                    )
                ),

                FoodieAssessmentQuestionnaireUiConfig(
                    question = "Gibt es Nährstoffe, die Du ausschließen möchtest?",
                    categoryTitle = "",
                    optionQuestions = listOf(
                        FoodieAssessmentRadioButtonOptionUiConfig(
                            optionLabel = "Ja",
                            children = listOf(
                                FoodieAssessmentCheckBoxOptionUiConfig(optionLabel = "Gluten", categoryTitle = ""),
                                FoodieAssessmentCheckBoxOptionUiConfig(optionLabel = "Milch", categoryTitle = ""),
                                FoodieAssessmentCheckBoxOptionUiConfig(optionLabel = "Nuss", categoryTitle = "")
                            )
                        ),
                        FoodieAssessmentRadioButtonOptionUiConfig(
                            optionLabel = "Nein",
                            children = listOf()
                        )
                    )
                )
            ),
        buttonText = "Fragebogen abschließen"
    )

    /**
     * The state starts on the first questionnaire entry, here the diet preference question;
     * first() throws NoSuchElementException if the questionnaire list is ever empty.
     */
    val uiState = AssessmentQuestionUIState(
        questions = uiConfig.questionnaire,
        currentQuestion = uiConfig.questionnaire.first()
    )
}
