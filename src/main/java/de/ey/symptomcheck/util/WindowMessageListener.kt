/*
 * Declares an empty interface that asks its implementers for no members.
 */
package de.ey.symptomcheck.util

interface WindowMessageListener
