package wrapper;

import app.ipc.binder.BinderStub;

/**
 * Wraps a value, null included, as a binder, so it can pass through a parcel to a service in the
 * same process.
 */
public final class ObjectWrapperImpl<T> extends BinderStub implements ObjectWrapper {
    public final T value;

    public ObjectWrapperImpl(T value) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.value = value;
    }
}
