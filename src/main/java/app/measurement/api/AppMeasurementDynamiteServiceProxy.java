/*
 * Client side of the measurement service. Each method writes its arguments into a fresh Parcel
 * that starts with the interface token, then sends it over the held IBinder under a fixed
 * transaction code and waits for the reply. newRequestParcel and transactAndRead are the common
 * first and last steps; only the order and kind of writes differ between them. The remote side
 * reads a Parcel positionally, so each method's write order, together with its code, is the wire
 * contract and must change on both sides at once. Nothing but a possible exception is read back;
 * query answers travel through the BundleReceiver written into the request.
 */
package app.measurement.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import wrapper.ObjectWrapper;

public final class AppMeasurementDynamiteServiceProxy implements AppMeasurementDynamiteService, IInterface {
    /**
     * This is the remote object every transaction goes to, and asBinder hands back this same
     * object.
     */
    public final IBinder binder;

    public AppMeasurementDynamiteServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final void logEventWithTimestamp(ObjectWrapper objectWrapper, EventParcel eventParcel, long timestamp) throws RemoteException {
        // Sent as code 1, with the wrapper first, then the EventParcel, then the timestamp.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        ParcelUtils.writeParcelable(newRequestParcel, eventParcel);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(1, newRequestParcel);
    }

    @Override
    public final void logEventWithParams(String origin, String name, Bundle bundle, boolean autoLogging, boolean mustLog, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(origin);
        newRequestParcel.writeString(name);
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        // Each boolean is written as an int, 1 for true and 0 for false, and the remote side must
        // read an int in each of these two slots.
        newRequestParcel.writeInt(autoLogging ? 1 : 0);
        newRequestParcel.writeInt(mustLog ? 1 : 0);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(2, newRequestParcel);
    }

    @Override
    public final void registerEventListener(String origin, String name, ObjectWrapper objectWrapper, boolean enabled, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(origin);
        newRequestParcel.writeString(name);
        // Code 4, with the listener wrapper placed between the two strings and the enabled flag.
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeInt(enabled ? 1 : 0);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(4, newRequestParcel);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        newRequestParcel.writeLong(timestamp);
        // Code 8 has the same shape as setDefaultEventParameters, a Bundle then a long, which uses
        // code 44. Only the code tells the remote side which one is meant.
        transactAndRead(8, newRequestParcel);
    }

    @Override
    public final void setEventDefaults(String origin, String name, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(origin);
        newRequestParcel.writeString(name);
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        // Unlike most setters here, this one writes no timestamp. Code 9 carries just two strings
        // and a Bundle.
        transactAndRead(9, newRequestParcel);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(44, newRequestParcel);
    }

    @Override
    public final void getConditionalUserProperties(String origin, String name, BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(origin);
        newRequestParcel.writeString(name);
        // Under code 10 the receiver is written last. The reply is checked only for an exception,
        // so the answer comes only through the receiver.
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(10, newRequestParcel);
    }

    @Override
    public final void getUserProperties(String origin, String name, boolean includeInternal, BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(origin);
        newRequestParcel.writeString(name);
        int i = ParcelUtils.DEFAULT_FLAGS;
        // includeInternal goes over as an int, 1 or 0, between the name and the receiver, under
        // code 5.
        newRequestParcel.writeInt(includeInternal ? 1 : 0);
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(5, newRequestParcel);
    }

    @Override
    public final void getMaxUserProperties(String key, BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(key);
        // Code 6, carrying the key string followed by the receiver.
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(6, newRequestParcel);
    }

    @Override
    public final void resetAnalyticsData(String key, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(key);
        // resetAnalyticsData and setUserId share the shape of one string then one long, and differ
        // only in code, 23 and 24.
        newRequestParcel.writeLong(timestamp);
        transactAndRead(23, newRequestParcel);
    }

    @Override
    public final void setUserId(String userId, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(userId);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(24, newRequestParcel);
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper objectWrapper, String screenName, String screenClass, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Code 15 writes the wrapper, then name, then class. Parcel.writeString accepts null,
        // which reads back as null.
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeString(screenName);
        newRequestParcel.writeString(screenClass);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(15, newRequestParcel);
    }

    @Override
    public final void getCurrentScreenClass(BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // getCurrentScreenClass, getGmpAppId, getCachedAppInstanceId, getAppInstanceId and
        // getSessionId each write only the receiver. They differ solely in transaction code: 17,
        // 16, 19, 21 and 22.
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(17, newRequestParcel);
    }

    @Override
    public final void getGmpAppId(BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(16, newRequestParcel);
    }

    @Override
    public final void getCachedAppInstanceId(BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(19, newRequestParcel);
    }

    @Override
    public final void getAppInstanceId(BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(21, newRequestParcel);
    }

    @Override
    public final void getSessionId(BundleReceiver bundleReceiver) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        transactAndRead(22, newRequestParcel);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper objectWrapper, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // The activity callbacks use codes 25 to 31: paused 25, resumed 26, created 27, stopped
        // 28, destroyed 29, started 30, save-instance-state 31. The plain ones write only the
        // wrapper and the timestamp.
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(28, newRequestParcel);
    }

    @Override
    public final void onActivityStarted(ObjectWrapper objectWrapper, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(30, newRequestParcel);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper objectWrapper, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(25, newRequestParcel);
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper objectWrapper, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(29, newRequestParcel);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper objectWrapper, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(26, newRequestParcel);
    }

    @Override
    public final void onActivityCreated(ObjectWrapper objectWrapper, Bundle bundle, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        // The created callback also carries a Bundle, placed between the wrapper and the
        // timestamp.
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(27, newRequestParcel);
    }

    @Override
    public final void onActivitySaveInstanceState(ObjectWrapper objectWrapper, BundleReceiver bundleReceiver, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils.writeInterface(newRequestParcel, objectWrapper);
        // Two interfaces are written in a row, the activity wrapper and then the receiver for the
        // reply, followed by the timestamp under code 31.
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(31, newRequestParcel);
    }

    @Override
    public final void performAction(Bundle bundle, BundleReceiver bundleReceiver, long timestamp) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        // Code 32 writes the Bundle, then the receiver, then the timestamp.
        ParcelUtils.writeParcelable(newRequestParcel, bundle);
        ParcelUtils.writeInterface(newRequestParcel, bundleReceiver);
        newRequestParcel.writeLong(timestamp);
        transactAndRead(32, newRequestParcel);
    }

    // The level argument is not sent; the value 5 is always written.
    @Override
    public final void logHealthData(int level, String tag, ObjectWrapper value, ObjectWrapper secondValue, ObjectWrapper thirdValue) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeInt(5);
        // After the fixed int come the tag and the three wrappers in argument order, under code
        // 33.
        newRequestParcel.writeString(tag);
        ParcelUtils.writeInterface(newRequestParcel, value);
        ParcelUtils.writeInterface(newRequestParcel, secondValue);
        ParcelUtils.writeInterface(newRequestParcel, thirdValue);
        transactAndRead(33, newRequestParcel);
    }

    /**
     * Every request begins with the interface token. The receiving side checks it before reading
     * any argument, so it must be the first thing written.
     */
    public final Parcel newRequestParcel() {
        // Parcel.obtain takes a parcel from a pool. transactAndRead recycles it, so a caller must
        // not use the parcel after sending.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return parcel;
    }

    /**
     * i is the transaction code. The parcel must come from newRequestParcel so that it carries the
     * token.
     */
    public final void transactAndRead(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call, so the calling thread blocks until the remote side
            // replies.
            this.binder.transact(i, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so a remote failure
            // surfaces here as an exception instead of passing unnoticed.
            reply.readException();
        } finally {
            // The recycling is in finally so that both parcels go back to the pool even when
            // transact or readException throws.
            parcel.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
