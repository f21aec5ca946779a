/*
 * Declares an empty object with no members, so it holds nothing.
 */
package de.ey.challenge.util

object ChallengeConstants
