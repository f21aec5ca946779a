package de.ey.commons.utils

/**
 * Constants of the app's analytics set-up.
 */
object AnalyticConstants {

    object Common {
        /**
         * URL prefixes whose links get the Experience Cloud ID appended (UserCommonRepositoryImpl
         * .formatLink); added to OCAnalyticsManager.pendingEvents when tracking starts. The tree
         * names no such pages, so the list is empty and links are passed on unchanged.
         */
        val PENDING_EVENT: List<String> = emptyList()
    }
}
