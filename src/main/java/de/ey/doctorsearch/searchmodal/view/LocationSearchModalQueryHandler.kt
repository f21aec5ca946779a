/*
 * Stateless (String) -> Unit singleton whose invoke takes a query and does nothing.
 */
package de.ey.doctorsearch.searchmodal.view

private object LocationSearchModalQueryHandler : (String) -> Unit {
    override fun invoke(query: String) {
    }
}
