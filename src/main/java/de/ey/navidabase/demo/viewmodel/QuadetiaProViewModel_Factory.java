/*
 * Dagger Factory for QuadetiaProViewModel, which is built without any injected dependencies.
 */
package de.ey.navidabase.demo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuadetiaProViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        // Creates a new view model per call via the no-argument constructor; no instance is
        // cached, so each call returns a distinct object.
        return new QuadetiaProViewModel();
    }

    public static final class InstanceHolder {
        static {
            new QuadetiaProViewModel_Factory();
        }
    }
}
