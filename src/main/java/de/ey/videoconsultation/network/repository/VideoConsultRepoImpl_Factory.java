/*
 * Declares a Dagger Factory for VideoConsultRepoImpl that is unscoped and unqualified by its empty
 * metadata, with rawtypes and unchecked warnings suppressed because Factory is used without a type
 * argument.
 */
package de.ey.videoconsultation.network.repository;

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
public final class VideoConsultRepoImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
