/*
 * Empty internal holder object that declares no constants or members.
 */
package de.ey.challenge.configurations

internal object ChallengeDefaultConstants
