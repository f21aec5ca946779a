/*
 * Holds a fixed ExerciseDetailUiState with German sample texts for previewing the exercise detail
 * screen.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState

object ExerciseDetailPreviewParameterData {
  /**
   * Only the texts named here are filled; every other state field keeps its constructor default,
   * so the preview shows the tracker and wearable instructions, the button titles, the precaution
   * title and the success dialog texts.
   */
  val previewState: ExerciseDetailUiState = ExerciseDetailUiState(
      txtTrackerInstruction = "Bitte starte eine Aktivität auf Deinem Fitness-Armband oder in Deiner Fitness-App, falls es das nicht automatisch macht.",
      txtWearableInstruction = "Bitte trage bei der Durchführung Dein Fitness-Armband und starte eine Aktivität, falls es das nicht automatisch macht.",
      exerciseDetailScreen = "Details zur Übung",
      buttonTitleContinue = "Weiter",
      buttonTitleCompleteWithoutSelfValidation = "Fertig",
      exercisePrecautionTitle = "Vorsichtsmaßnahmen",
      buttonTitleCompleteSelfValidation = "Einheit abschließen",
      buttonTitleLeaveWithoutSelfValidation = "Seite verlassen",
      successDialogTitle = "Hast Du die Einheit abgeschlossen?",
      successDialogDescription = "Das freut mich! Bestätige bitte, dass Du Deine Tagesaufgabe vollständig durchgeführt hast.",
      successDialogConfirmButtonTitle = "Abschluss bestätigen",
      successDialogCancelButtonTitle = "Abbrechen",
  )

}
