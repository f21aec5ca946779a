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
    HELP(R.drawable.ic_help);

    /** The top bar title set by the opened screen ([withConfig]). */
    val title: String get() = Companion.title

    companion object {
        var title: String = ""
        var cooperationTitle: String = ""
        var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED

        fun withConfig(title: String) {
            this.title = title
        }

        /**
         * Sets [connectionStatus] from the first tracker's source id and device name: both known
         * is ALL_CONNECTED, one of them HALF_CONNECTED, none DISCONNECTED.
         */
        fun isAnyTrackerConnected(sourceId: Int?, deviceName: String?) {
            connectionStatus = when {
                sourceId != null && !deviceName.isNullOrEmpty() -> ConnectionStatus.ALL_CONNECTED
                sourceId != null || !deviceName.isNullOrEmpty() -> ConnectionStatus.HALF_CONNECTED
                else -> ConnectionStatus.DISCONNECTED
            }
        }
    }
}
