/*
 * Declares an empty singleton object that has no members, state or behavior.
 */
package de.ey.doctorsearch.searchresults

object FilterProcessor
