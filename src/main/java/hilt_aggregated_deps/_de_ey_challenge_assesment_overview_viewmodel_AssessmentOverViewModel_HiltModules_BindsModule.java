package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

// Reference for Hilt when determining aggregated deps.
@AggregatedDeps
@SuppressWarnings({"unchecked", "rawtypes"})
public class _de_ey_challenge_assesment_overview_viewmodel_AssessmentOverViewModel_HiltModules_BindsModule {
}
