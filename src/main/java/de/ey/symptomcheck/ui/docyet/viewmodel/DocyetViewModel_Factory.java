/*
 * Dagger-generated factory implementing the raw Factory interface, so unchecked and rawtypes
 * warnings are suppressed; its metadata annotations name no scope or qualifier.
 */
package de.ey.symptomcheck.ui.docyet.viewmodel;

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
public final class DocyetViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
