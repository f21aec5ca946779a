/*
 * Dagger factory for the push service, where get() delegates to the static providePushService(),
 * so callers with or without a factory instance build the service the same way.
 */
package de.ey.opencontract.module.notification.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.opencontract.module.notification.OCPushServiceImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class
PushNotificationModule_ProvidePushServiceFactory implements Factory {
    public static OCPushServiceImpl providePushService() {
        // getClass() acts as a null check on the module instance, so a null module fails here
        // before OCPushServiceImpl is constructed.
        PushNotificationModule.instance.getClass();
        return new OCPushServiceImpl();
    }

    @Override
    public final Object get() {
        return providePushService();
    }

    /**
     * The static block constructs one factory once, at holder initialization.
     */
    public static final class InstanceHolder {
        static {
            new PushNotificationModule_ProvidePushServiceFactory();
        }
    }
}
