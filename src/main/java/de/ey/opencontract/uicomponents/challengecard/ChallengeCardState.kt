/*
 * Sealed base whose cases include the Active, CheckPending and Completed objects.
 */
package de.ey.opencontract.uicomponents.challengecard

sealed class ChallengeCardState
