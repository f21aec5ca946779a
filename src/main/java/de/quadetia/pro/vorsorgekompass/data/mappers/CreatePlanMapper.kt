/*
 * Declares an empty singleton object; it has no members and keeps no state.
 */
package de.quadetia.pro.vorsorgekompass.data.mappers

object CreatePlanMapper
