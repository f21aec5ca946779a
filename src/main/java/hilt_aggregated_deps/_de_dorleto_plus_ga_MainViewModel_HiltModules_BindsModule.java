package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

// Reference for Hilt when determining aggregated deps.
@AggregatedDeps
@SuppressWarnings({"unchecked", "rawtypes"})
public class _de_dorleto_plus_ga_MainViewModel_HiltModules_BindsModule {
}
