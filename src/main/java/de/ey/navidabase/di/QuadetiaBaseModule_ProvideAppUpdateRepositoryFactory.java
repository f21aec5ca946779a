/*
 * Dagger Factory for QuadetiaBaseModule's app-update repository binding, annotated with Dagger's
 * metadata markers and implementing the raw Factory interface.
 */
package de.ey.navidabase.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuadetiaBaseModule_ProvideAppUpdateRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
