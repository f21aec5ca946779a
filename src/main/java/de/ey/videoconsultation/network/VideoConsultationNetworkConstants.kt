/*
 * Declares a singleton object with no members in the network package.
 */
package de.ey.videoconsultation.network

object VideoConsultationNetworkConstants
