/*
 * Declares an empty singleton object with no members.
 */
package de.ey.commons.utils

object ApiConstants
