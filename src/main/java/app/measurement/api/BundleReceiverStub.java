/*
 * Base class for local BundleReceiver implementations; it passes the receiver interface descriptor
 * to BinderStub.
 */
package app.measurement.api;

import app.ipc.binder.BinderStub;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }
}
