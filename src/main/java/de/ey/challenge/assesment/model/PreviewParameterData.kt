/*
 * Builds fixed sample objects from literals: assessment data, overview and result configs, two UI
 * states and an assessment UI config. Nothing is read at runtime. The state objects are derived
 * from the earlier data and config objects rather than repeating them. Top-level properties in one
 * file are initialized in textual order, so each derived value must stay below the value it reads,
 * or it would see an uninitialized reference.
 */
package de.ey.challenge.assesment.model

import de.ey.challenge.assesment.assessment.model.AssessmentUiConfig
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.assessment.model.SportsAssessmentItem
import de.ey.challenge.assesment.assessment.model.SportsAssessmentMoreInformationModel
import de.ey.challenge.assesment.assessment.model.SportsAssessmentOption
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentUIState
import de.ey.challenge.assesment.overview.model.AssessmentOverViewUiConfig
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiState
import de.ey.challenge.goaldetail.viewmodel.Pill
import de.quadetia.pro.challenge.R

/**
 * Two questions, each with three options whose scores are strings that the view model turns into
 * numbers with toInt(). Picking "40" on both gives (40 + 40) / 2 = 40 as the average. The two
 * items share option ids 45 to 47 but have different itemIds, 48 and 49.
 */
internal val previewSportsAssessmentData = SportsAssessmentData(
    id = "",
    imageUrl = "https://cdn.muscleandstrength.com/sites/default/files/field/feature-image/workout/power-training-workout.jpg",
    pill1 = Pill(title = "1500 Punkte", icon = R.drawable.oc_points),
    pill2 = Pill(title = "max. 90 Tage", icon = R.drawable.oc_calendar),
    goalTitle = "Stärke Deine Muskeln",
    goalDescription = "Stärke und stabilisiere mit unseren Challenges langfristig Deine Muskulatur.",
    assessmentList = listOf(
        SportsAssessmentItem(
            itemId = 48,
            title = "Test Question 1",
            options = listOf(
                SportsAssessmentOption(optionId = "45", optionTitle = "Option 1", optionScore = "10"),
                SportsAssessmentOption(optionId = "46", optionTitle = "Option 2", optionScore = "20"),
                SportsAssessmentOption(optionId = "47", optionTitle = "Option 3", optionScore = "40"),
            ),
            moreInformation = SportsAssessmentMoreInformationModel("", "", "", ""),
        ),
        SportsAssessmentItem(
            itemId = 49,
            title = "Test Question 2",
            options = listOf(
                SportsAssessmentOption(optionId = "45", optionTitle = "Option 1", optionScore = "10"),
                SportsAssessmentOption(optionId = "46", optionTitle = "Option 2", optionScore = "20"),
                SportsAssessmentOption(optionId = "47", optionTitle = "Option 3", optionScore = "40"),
            ),
            moreInformation = SportsAssessmentMoreInformationModel("", "", "", ""),
        ),
    ),
)

/**
 * Long texts are joined from literals with +, so each piece must carry its own boundary space, or
 * words run together at the joins.
 */
internal val previewOverViewUiConfig = AssessmentOverViewUiConfig(
    assessmentOverViewDescription = "Gleich kann’s losgehen! Damit Du Dein Ziel " +
        "auch in Deinem Tempo erreichen kannst, " +
        "müssen wir nur noch gemeinsam Dein individuelles " +
        "Leistungsniveau bestimmen. Keine Sorge, das dauert nur wenige Minuten. Ich werde Dich hierfür " +
        "bitten, ein paar Fragen zu beantworten und kurze Übungen zu absolvieren. Ich passe dann alle " +
        "Challenges zu diesem Gesundheitsziel genau an Dich an.",
    assessmentOverViewDescriptionHint = "Bitte führe die folgenden Schritte nur durch, wenn Du " +
        "Dich aktuell gesund fühlst und keine akuten Schmerzen oder Verletzungen vorliegen. ",
    assessmentOverViewTitle = "Hinweis",
    assessmentOverViewTitleTag = "Leistungsniveau bestimmen",
    fitnessGoalId = "Dein Gesundheitsziel",
    fitnessGoalTitle = "Dein individuelles \n Leistungsniveau",
)

/**
 * Sets only isIllustrationState, so the sample starts on the first question's illustration step;
 * every other field, including the position and score map, keeps AssessmentUIState's defaults.
 */
internal val previewAssessmentUIState = AssessmentUIState(
    currentAssessment = previewSportsAssessmentData.assessmentList.first(),
    isIllustrationState = true,
    listAssessments = previewSportsAssessmentData.assessmentList,
)

/**
 * Plain fixed texts; the previewResultUiState below reads further properties such as
 * assessmentMediumText from this object, which are not among the arguments passed here.
 */
internal val previewResultUiConfig = AssessmentResultUiConfig(
    title = "Anderes Leistungsniveau wählen",
    lowDescription =
        "Großartig, Dein erster großer Schritt hin zu einem gesünderen \"Ich\" is" +
            "t fast geschafft! " +
            "Um diesen Schritt abzuschließen, bestätige" +
            " bitte Dein Leistungsniveau:",
    highDescription =
        "Wenn Du möchtest, kannst Du auch ein anderes Leistungsniveau wählen." +
            " Bitte bedenke, dass es dadurch schwieriger für Dich werden könnte," +
            " Dein Gesundheitsziel zu erreichen.",
    tagLine = "Dein individuelles Leistungsniveau",
    mediumLevelInfo = "Einsteiger-Niveau – Ich rate Dir damit zu starten.",
    mediumLevelContent = "Einsteiger-Niveau – Ich rate Dir damit zu starten.Low",
    lowLevelContent = "Einsteiger-Niveau – Ich rate Dir damit zu starten.Medium",
    primaryButtonTitle = "Weiter mit Profi-Niveau",
    secondaryButtonTitle = "Weiter mit Einsteiger-Niveau",
    tertiaryButtonTitle = "Weiter mit Profi-Niveau",
    progressHeader = "Schritt 2 von 2",
)

/**
 * Fixed at the MEDIUM level, with its text fields copied from previewResultUiConfig, so it must
 * stay declared after that config.
 */
internal val previewResultUiState = AssessmentResultUiState(
    assessmentResult = AssessmentLevel.MEDIUM,
    medium = previewResultUiConfig.assessmentMediumText,
    next = previewResultUiConfig.continueWithMediumButtonTitle,
    samle = previewResultUiConfig.continueWithLowButtonTitle,
    hard = previewResultUiConfig.continueWithHighButtonTitle,
)

/**
 * A minimal config holding only the two button texts and the progress header used on the question
 * screen.
 */
internal val previewAssessmentUiConfig = AssessmentUiConfig(
    assessmentStartMovementButtonTitle = "Zur Übungsanleitung",
    assessmentEndCtaText = "Zum nächsten Schritt",
    progressHeader = "Schritt 2 von 2",
)
