/*
 * Builds a new CrashReportingRepositoryImpl with its no-argument constructor on every get call. No
 * dependencies are passed in, so two calls never return the same repository.
 */
package de.ey.opencontract.module.exceptionhandler.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExceptionModule_ProvideCrashRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        // ExceptionModule.INSTANCE is dereferenced here and the resulting Class is discarded.
        ExceptionModule.INSTANCE.getClass();
        return new CrashReportingRepositoryImpl();
    }

    /**
     * Its static initializer creates one factory on first initialization and does not store it.
     */
    public static final class InstanceHolder {
        static {
            new ExceptionModule_ProvideCrashRepositoryFactory();
        }
    }
}
