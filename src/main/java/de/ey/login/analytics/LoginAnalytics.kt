/*
 * Groups the login module's analytics strings into screen names, content types and action names,
 * so callers share one spelling instead of repeating literals.
 */
package de.ey.login.analytics

/**
 * Login-specific analytics constants
 */
object LoginAnalytics {

    /**
     * Screen names for analytics tracking
     */
    object ScreenNames {
        const val SIGN_IN = "sign_in"
        const val FORGOT_PASSWORD = "forgot_password"
    }

    /**
     * Content types for analytics tracking
     */
    object ContentType {
        /**
         * Tells whether a tracked view is a full screen or a dialog.
         */
        const val SCREEN = "screen"
        const val DIALOG = "dialog"
    }

    /**
     * Action names for user interactions
     */
    object Actions {
        /**
         * Tap actions end in _tap, and each request outcome has a matching success and failure
         * value.
         */
        const val SIGN_IN_BUTTON_TAP = "sign_in_button_tap"
        const val SIGN_IN_SUCCESS = "sign_in_success"
        const val SIGN_IN_FAILURE = "sign_in_failure"
        const val FORGOT_PASSWORD_LINK_TAP = "forgot_password_link_tap"
        const val PASSWORD_RECOVERY_REQUEST = "password_recovery_request"
        const val PASSWORD_RECOVERY_SUCCESS = "password_recovery_success"
        const val PASSWORD_RECOVERY_FAILURE = "password_recovery_failure"
        const val PRIVACY_POLICY_TAP = "privacy_policy_tap"
        const val DATA_PROTECTION_TAP = "data_protection_tap"
        const val DEV_BUTTON_TAP = "dev_button_tap"

        /**
         * Sign-in lifecycle and session events, as opposed to the direct user taps above.
         */
        const val SIGN_IN_STARTED = "sign_in_started"
        const val AUTH_REQUEST_FAILED = "auth_request_failed"
        const val LOGOUT_SUCCESS = "logout_success"
        const val VIEW_APPEARED = "view_appeared"
    }
}
