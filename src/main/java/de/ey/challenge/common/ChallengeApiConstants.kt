/*
 * Declares an empty singleton object that holds no members.
 */
package de.ey.challenge.common

object ChallengeApiConstants {
}
