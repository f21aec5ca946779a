package de.ey.challenge.configurations

import androidx.annotation.DrawableRes
import de.ey.challenge.R

/**
 * Which actions the challenge top bars show; [icon] is the action icon of the types that show one.
 */
enum class TopBarTypes(@DrawableRes val icon: Int = R.drawable.ic_info) {
    FitnessTracker,
    FitnessTrackerAndNotificationsOverall,
    NotificationsOverall,
    GoalReset,
    FoodPreferenceReset,
    Info,
    InfoAndChallengeReset,
    TRACKER_DEFAULT,
    CHALLENGE_MENU(R.drawable.ic_help),
    CHALLENGE_ERROR(R.drawable.ic_error),
    HELP(R.drawable.ic_help),
}
