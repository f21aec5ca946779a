/*
 * An internal object in the network package with no members.
 */
package de.ey.doctorsearch.network

internal object DoctorSearchNetworkConstants {
}
