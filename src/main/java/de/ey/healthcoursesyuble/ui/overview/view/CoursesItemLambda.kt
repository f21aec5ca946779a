/*
 * Lazy-list item content for the empty-courses case. On each call it either calls composer.x() or
 * renders EmptyCourseState, passing the model from the captured courses state, the filter and
 * location state, the five captured callbacks, the composer and a changed-flags value remapped
 * from flagsA and flagsB.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import de.ey.healthcoursesyuble.ui.overview.viewmodel.CoursesState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.healthcoursesyuble.ui.overview.viewmodel.LocationState

/**
 * Every value is captured at construction, so a call renders with the state and callbacks that
 * existed when the instance was built, not with later ones.
 */
internal class CoursesItemLambda(
    private val coursesState: CoursesState,
    private val filterState: FilterState,
    private val onFilterToggle: (Boolean) -> Unit,
    private val onSortChange: (Boolean) -> Unit,
    private val locationState: LocationState,
    private val onRetry: () -> Unit,
    private val onLocationChanged: (Boolean) -> Unit,
    private val flagsA: Int,
    private val flagsB: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * With flags 0x12, 0x12 and 0x51 is 0x10, which equals 16, so composer.s() decides; with flags
     * 0x11 the result is 0x11 and the else branch always runs.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // nothing changed and the composer may skip this group
        if ((flags and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // Precondition: coursesState must be an EmptyCoursesState, otherwise the cast throws
            // ClassCastException. For the flags, flagsA 0x80 with flagsB 0 gives 0x10000 from the
            // shift left by 9, plus the constant 0x8040, so 0x18040.
            EmptyCourseState(
                    (coursesState as CoursesState.EmptyCoursesState).model,
                    filterState,
                    onFilterToggle,
                    onSortChange,
                    locationState,
                    onRetry,
                    onLocationChanged,
                    composer,
                    // change flags of the parent, moved to the callee's parameter slots
                    ((flagsA shl 9) and 0x70000) or ((flagsA shr 3) and 0x380) or 0x8040 or
                            ((flagsB shl 3) and 0x1c00) or ((flagsB shl 15) and 0x380000),
            )
        }
    }
}
