/*
 * Declares the remote measurement service. It covers logging events, reporting activity lifecycle,
 * setting user, screen, conditional and default-parameter state, and queries whose answers arrive
 * through a BundleReceiver instead of a return value. Every method returns void and may throw
 * RemoteException, so callers see results only through a receiver and see transport failures only
 * as exceptions. AppMeasurementDynamiteServiceProxy implements it by writing the arguments into a
 * Parcel and sending a fixed transaction code per method.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import wrapper.ObjectWrapper;

public interface AppMeasurementDynamiteService extends IInterface {
    /**
     * The query methods take a BundleReceiver as their final argument. The answer is delivered to
     * that receiver, not returned.
     */
    void getAppInstanceId(BundleReceiver bundleReceiver) throws RemoteException;

    void getCachedAppInstanceId(BundleReceiver bundleReceiver) throws RemoteException;

    void getConditionalUserProperties(String origin, String name, BundleReceiver bundleReceiver) throws RemoteException;

    void getCurrentScreenClass(BundleReceiver bundleReceiver) throws RemoteException;

    void getGmpAppId(BundleReceiver bundleReceiver) throws RemoteException;

    void getMaxUserProperties(String key, BundleReceiver bundleReceiver) throws RemoteException;

    void getSessionId(BundleReceiver bundleReceiver) throws RemoteException;

    void getUserProperties(String origin, String name, boolean includeInternal, BundleReceiver bundleReceiver) throws RemoteException;

    /**
     * Takes the event as separate strings, a Bundle and two flags, whereas logEventWithTimestamp
     * takes an already built EventParcel.
     */
    void logEventWithParams(String origin, String name, Bundle bundle, boolean autoLogging, boolean mustLog, long timestamp) throws RemoteException;

    void logEventWithTimestamp(ObjectWrapper objectWrapper, EventParcel eventParcel, long timestamp) throws RemoteException;

    /**
     * The three values are sent as binder interfaces. LogHealthDataTask wraps null in the last
     * two.
     */
    void logHealthData(int level, String tag, ObjectWrapper value, ObjectWrapper secondValue, ObjectWrapper thirdValue) throws RemoteException;

    void onActivityCreated(ObjectWrapper objectWrapper, Bundle bundle, long timestamp) throws RemoteException;

    void onActivityDestroyed(ObjectWrapper objectWrapper, long timestamp) throws RemoteException;

    void onActivityPaused(ObjectWrapper objectWrapper, long timestamp) throws RemoteException;

    void onActivityResumed(ObjectWrapper objectWrapper, long timestamp) throws RemoteException;

    /**
     * Unlike the other activity callbacks, this one also takes a receiver for a reply.
     */
    void onActivitySaveInstanceState(ObjectWrapper objectWrapper, BundleReceiver bundleReceiver, long timestamp) throws RemoteException;

    void onActivityStarted(ObjectWrapper objectWrapper, long timestamp) throws RemoteException;

    void onActivityStopped(ObjectWrapper objectWrapper, long timestamp) throws RemoteException;

    void performAction(Bundle bundle, BundleReceiver bundleReceiver, long timestamp) throws RemoteException;

    void registerEventListener(String origin, String name, ObjectWrapper objectWrapper, boolean enabled, long timestamp) throws RemoteException;

    void resetAnalyticsData(String key, long timestamp) throws RemoteException;

    void setConditionalProperty(Bundle bundle, long timestamp) throws RemoteException;

    void setCurrentScreen(ObjectWrapper objectWrapper, String screenName, String screenClass, long timestamp) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, long timestamp) throws RemoteException;

    void setEventDefaults(String origin, String name, Bundle bundle) throws RemoteException;

    void setUserId(String userId, long timestamp) throws RemoteException;
}
