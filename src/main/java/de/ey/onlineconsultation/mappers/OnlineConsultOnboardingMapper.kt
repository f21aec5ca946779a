/*
 * An internal singleton with no members, so it maps nothing.
 */
package de.ey.onlineconsultation.mappers

internal object OnlineConsultOnboardingMapper {
}
