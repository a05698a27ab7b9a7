package app.measurement.api;

import app.ipc.binder.BinderStub;

/**
 * Binds the descriptor that the proxy writes as its interface token, so the token check lets the
 * proxy's calls through.
 */
public abstract class AppMeasurementDynamiteServiceStub extends BinderStub implements AppMeasurementDynamiteService {
    public static final int TRANSACTION_VERSION = 0;

    protected AppMeasurementDynamiteServiceStub() {
        super("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }
}
