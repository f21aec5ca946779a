/*
 * Models each filter accordion as immutable data: opening hours, filter-by options,
 * specializations and areas of expertise, each with a selectedItemCount beside its selectable
 * entries. Because the class is sealed, the compiler checks a when over it for exhaustiveness.
 */
package de.ey.doctorsearch.searchresults.viewmodel

sealed class FilterAccordionType {
    /**
     * selectedItemCount is stored on its own; nothing here derives it from the nested isSelected
     * flags, so callers must keep the two in step.
     */
    data class OpeningHours(
        val selectedItemCount: Int,
        val nowOpened: NowOpened?,
        val openingDayTime: OpenDayTime?,
    ) : FilterAccordionType() {
        /**
         * openingDay and openingTime are nullable, so a selection can hold either one alone.
         */
        data class OpenDayTime(
            val id: String,
            val isSelected: Boolean,
            val openingDay: OpenDay?,
            val openingTime: OpenTime?,
        ) {
            /**
             * An empty list, the default, means no day entries.
             */
            data class OpenDay(val openingDateTime: List<DateTime> = emptyList())

            data class OpenTime(val openingDateTime: List<DateTime> = emptyList())

            /**
             * isDefault is a separate flag, so an entry can be default without being selected.
             */
            data class DateTime(
                val id: String,
                val title: String,
                val isSelected: Boolean,
                val isDefault: Boolean,
            )
        }

        data class NowOpened(val id: String, val isSelected: Boolean)
    }

    data class FilterByType(
        val selectedItemCount: Int,
        val listOfFilterByData: List<FilterByData>,
    ) : FilterAccordionType() {
        data class FilterByData(
            val id: String,
            val content: String,
            val isSelected: Boolean,
        )
    }

    data class Specialization(
        val selectedItemCount: Int,
        val listOfSpecialization: List<SpecializationData>,
    ) : FilterAccordionType() {
        data class SpecializationData(
            val id: String,
            val content: String,
            val isSelected: Boolean,
        )
    }

    data class AreaOfExpertise(
        val selectedItemCount: Int,
        val listOfAreaExpertise: List<AreaOfExpertiseData>,
    ) : FilterAccordionType() {
        data class AreaOfExpertiseData(
            val id: String,
            val content: String,
            val isSelected: Boolean,
        )
    }
}
