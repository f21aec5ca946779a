package de.ey.commons.utils

/**
 * Global holder whether the challenge banner was dismissed.
 */
object ChallengeBannerDismiss {
    /**
     * Plain in-memory flag, so it starts false again in every new process.
     */
    var dismissed: Boolean = false
}
