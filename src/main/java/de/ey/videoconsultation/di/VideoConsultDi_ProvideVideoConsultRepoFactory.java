/*
 * Declares a Dagger Factory in the di package whose empty scope and qualifier metadata mark an
 * unscoped, unqualified binding, and the raw Factory type explains the suppressed warnings.
 */
package de.ey.videoconsultation.di;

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
public final class VideoConsultDi_ProvideVideoConsultRepoFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
