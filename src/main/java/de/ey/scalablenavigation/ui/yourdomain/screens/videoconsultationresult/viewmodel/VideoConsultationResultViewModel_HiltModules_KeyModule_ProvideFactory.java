/*
 * Supplies the key string for VideoConsultationResultViewModel: get() returns the class's fully
 * qualified name, and InstanceHolder keeps one shared factory instance.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoConsultationResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // This literal equals VideoConsultationResultViewModel.class.getName(), because that class is
    // top-level in this package, so a rename or package move must update this string as well.
    return "de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.VideoConsultationResultViewModel";
  }

  public static final class InstanceHolder {
    private static final VideoConsultationResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoConsultationResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
