/*
 * Supplies a Ktor client plugin value. On each call, get passes the
 * NetworkModule$provideInterceptor$1 singleton to CreatePluginUtilsKt.a and returns that call's
 * result unchanged.
 */
package de.ey.opencontract.module.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.ktor.client.plugins.api.CreatePluginUtilsKt;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkModule_ProvideInterceptorFactory implements Factory {
    @Override
    public final Object get() {
        // The companion is dereferenced and its Class result dropped before the plugin is built.
        NetworkModule.Companion.getClass();
        return CreatePluginUtilsKt.a(NetworkModule$provideInterceptor$1.INSTANCE);
    }

    /**
     * Its static initializer creates a single factory instance and keeps no reference to it.
     */
    public static final class InstanceHolder {
        static {
            new NetworkModule_ProvideInterceptorFactory();
        }
    }
}
