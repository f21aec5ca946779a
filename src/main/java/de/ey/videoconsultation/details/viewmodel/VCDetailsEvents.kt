package de.ey.videoconsultation.details.viewmodel

/**
 * Because the interface is sealed, a when over these events can be exhaustive without an else
 * branch.
 */
sealed interface VCDetailsEvents {
    data class NavigateToAlmedaWebView(val almedaUrl: String) : VCDetailsEvents

    data class NavigateToConsents(val pluginId: String = "de.quadetia.pro.videoconsultation") : VCDetailsEvents

    /**
     * @param showSuccessToast: If the flow is appointment cancel, show success toast.
     * else don't show the toast.
     */
    data class NavigateToOnBoarding(val showSuccessToast : Boolean) : VCDetailsEvents

    /**
     * This event has no data, so a single object serves every send.
     */
    object ShowErrorToast : VCDetailsEvents
}
