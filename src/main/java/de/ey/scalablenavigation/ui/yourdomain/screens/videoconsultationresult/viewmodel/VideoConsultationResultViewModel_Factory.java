/*
 * Dagger-generated factory that implements the raw Factory interface, so unchecked and rawtypes
 * warnings are suppressed; its scope and qualifier metadata annotations carry no values.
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
public final class VideoConsultationResultViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
