/*
 * Supplies the fixed text logged when HealthConnectOnboardingLauncher catches an exception.
 */
package com.garlerex.connector.module_hconnect

object RedirectExceptionMessage : () -> Any {
    override fun invoke(): String = "redirectToPackageInstaller Exception"
}
