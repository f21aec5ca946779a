package de.ey.opencontract.base.integration

/**
 * Used for navigation to other applications
 */
interface ExternalLinkNavigator {

    /**
     * Used for navigating to other external applications for external link
     */
    fun openUrl(url: String)

    /**
     * Used for navigating to other external applications
     *
     * @param applicationId The Package Id of the external application
     */
    fun openExternalApp(applicationId: String)

    /**
     * Used to dial a phone number
     * @param number the formatted string containing the full number
     */
    fun dialNumber(number: String)

    /**
     * Used to send an email
     * @param email the email address to send the mail to
     * @param subject optional subject of the mail
     * @param body optional body/content of the mail
     *
     */
    fun sendEmail(email: String, subject: String? = null, body: String? = null)
}
