/*
 * Dagger marks this Factory implementation as generated and gives it empty scope and qualifier
 * metadata. It implements the raw Factory type, so unchecked and rawtypes warnings are suppressed.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.viewmodel;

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
public final class HealthCourseOverViewViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
