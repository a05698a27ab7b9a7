package app.measurement.api;

/**
 * Passes null to BinderStub, where BundleReceiverStub passes a descriptor string.
 */
public abstract class AppMeasurementDynamiteServiceStub extends BinderStub implements AppMeasurementDynamiteService {
    public static final int TRANSACTION_VERSION = 0;

    protected AppMeasurementDynamiteServiceStub() {
        super(null);
    }
}
