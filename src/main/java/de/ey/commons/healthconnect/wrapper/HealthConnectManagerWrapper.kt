/*
 * Empty class that Hilt can construct, keeping one instance per singleton component.
 */
package de.ey.commons.healthconnect.wrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HealthConnectManagerWrapper @Inject constructor()
