/*
 * Dagger Factory that hands out the existing QuadetiaBasePlugin singleton instead of building one:
 * get() reads the plugin's static instance field, checks it, and returns that same object.
 */
package de.ey.navidabase.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.navidabase.QuadetiaBasePlugin;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuadetiaBaseModule_ProvideQuadetiaBasePluginFactory implements Factory {

    public static final class InstanceHolder {
        static {
            new QuadetiaBaseModule_ProvideQuadetiaBasePluginFactory();
        }
    }

    @Override
    public final Object get() {
        // Calling getClass() only dereferences the module object and the companion, so a null
        // reference throws NullPointerException here; the returned Class objects are discarded.
        QuadetiaBaseModule.INSTANCE.getClass();
        QuadetiaBasePlugin.Companion.getClass();
        QuadetiaBasePlugin plugin = QuadetiaBasePlugin.instance;
        // Fails if the plugin singleton has not been set yet
        Preconditions.c(plugin);
        // Returns the same object on every call for as long as the static field is unchanged.
        return plugin;
    }
}
