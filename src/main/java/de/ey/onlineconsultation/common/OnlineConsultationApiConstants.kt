/*
 * Empty object declared for API constant values, holding no members.
 */
package de.ey.onlineconsultation.common

object OnlineConsultationApiConstants
