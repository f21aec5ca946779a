/*
 * Empty class annotated with @AggregatedDeps so that Hilt's build-time processing can discover it.
 */
package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps
public class _de_quadetia_pro_vorsorgekompass_ui_examinationdetail_viewmodel_VorsorgeExaminationDetailViewModel_HiltModules_KeyModule {
}
