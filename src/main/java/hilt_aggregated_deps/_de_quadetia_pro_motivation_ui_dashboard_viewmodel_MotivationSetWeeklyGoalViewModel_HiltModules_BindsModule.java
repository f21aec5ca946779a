/*
 * Marker class with no members; only its @AggregatedDeps annotation is used by Hilt.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps
public class _de_quadetia_pro_motivation_ui_dashboard_viewmodel_MotivationSetWeeklyGoalViewModel_HiltModules_BindsModule {
}
