/*
 * Click handler for the exercise tracker top bar button. It logs a fixed action and label with the
 * tracker, then calls onExerciseTrackerClick.
 */
package de.ey.challenge.goallisting.view

internal class GoalListingCommonScreenTrackerClick(
    private val tracker: (String, String, String) -> Unit,
    private val onExerciseTrackerClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        tracker.invoke("Challenge_GoalList_FitnessTrackerTopBarButton_Action",
            "Icon",
            "Challenge_ExerciseTrackerButton"
        )
        onExerciseTrackerClick.invoke()
    }
}
