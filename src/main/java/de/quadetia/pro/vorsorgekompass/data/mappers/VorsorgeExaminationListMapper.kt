/*
 * An empty singleton object whose body declares no functions or fields.
 */
package de.quadetia.pro.vorsorgekompass.data.mappers

object VorsorgeExaminationListMapper
