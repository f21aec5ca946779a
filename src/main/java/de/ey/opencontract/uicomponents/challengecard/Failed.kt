/*
 * Stateless singleton subtype of ChallengeCardState representing the failed card.
 */
package de.ey.opencontract.uicomponents.challengecard

public object Failed : ChallengeCardState()
