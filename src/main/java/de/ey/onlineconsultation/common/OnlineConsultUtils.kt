/*
 * Empty utility object with no members for online consultation.
 */
package de.ey.onlineconsultation.common

object OnlineConsultUtils {}
