/*
 * Declares a singleton object with no members in the mappers package.
 */
package de.ey.videoconsultation.mappers

object VideoConsultOnboardingMapper {

}
