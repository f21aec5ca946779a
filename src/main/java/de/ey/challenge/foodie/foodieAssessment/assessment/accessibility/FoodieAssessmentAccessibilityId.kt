/*
 * String identifiers for the assessment screen's header, footer and question elements; each value
 * is the prefix foodie<accessibilityId>. followed by a snake_case element name.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.accessibility

// header
const val FOODIE_ASSESSMENT_BACK_ARROW = "foodie<accessibilityId>.back_arrow"
const val FOODIE_ASSESSMENT_PROGRESS_BAR = "foodie<accessibilityId>.progress_bar"

//Footer
const val FOODIE_ASSESSMENT_NEXT_QUESTION_BUTTON = "foodie<accessibilityId>.next_question_button"
const val FOODIE_ASSESSMENT_SKIP_QUESTION_BUTTON = "foodie<accessibilityId>.skip_question_button"
const val FOODIE_ASSESSMENT_SAVE_AND_PROCEED_BUTTON = "foodie<accessibilityId>.save_and_proceed_button"

//Question
const val FOODIE_ASSESSMENT_CHECKBOX_QUESTION = "foodie<accessibilityId>.checkbox_question"
/**
 * The value ends in accessibility_infotainment_message, so any lookup must use that string, not
 * one built from this constant's name.
 */
const val FOODIE_ASSESSMENT_ANSWER_SELECTION_TYPE = "foodie<accessibilityId>.accessibility_infotainment_message"
