package de.ey.videoconsultation.onboarding.viewmodel

/**
 * Which push-notification dialog the video consultation shows: none (UNKNOWN), a request to enable
 * or update the module's notifications, the system permission being denied or never granted, the
 * module's consent being required, or enabling/disabling for all plugins.
 */
enum class PushNotificationConsentDialogType {
    UNKNOWN,
    ENABLE,
    MANDATORY_ENABLE,
    UPDATE,
    SYSTEM_PERMISSION_DENIED,
    SYSTEM_PERMISSION_NOT_ENROLLED,
    PLUGIN_PERMISSION_REQUIRED,
    ENABLE_PUSH_FOR_ALL_PLUGINS,
    DISABLE_ALL,
}
