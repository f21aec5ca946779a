/*
 * Keeps only resetReason as a property; userId and executionDeadlineTp are constructor parameters
 * only.
 */
package de.ey.scalablenavigation.data.model.response

class AccountResetModel (userId: String, executionDeadlineTp: String, val resetReason :String)
