/*
 * Declares a bonus transfer response type that carries no data fields.
 */
package de.ey.challenge.challengedetail.model

class BonusTransferResponse
