package app.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** RPC service stub implementation. */
public class BinderStub extends Binder implements IInterface {
    /**
     * Creates an instance bound to interface {@code iface}.
     *
     * @param iface interface descriptor
     */
    public BinderStub(String iface) {
        // attachInterface lets queryLocalInterface return this object to callers in the same
        // process that use the same descriptor.
        attachInterface(this, iface);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        if (code > 0xffffff) {
            // Codes above the user range are passed to Binder first, without the interface check.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that Binder does not handle still reach this method.
        return handleCustomTransact(code, data, reply, flags);
    }

    /** Override to handle service transactions. */
    public boolean handleCustomTransact(int code, Parcel source, Parcel destination, int flags) {
        // Returning false reports the code as unhandled to the caller.
        return false;
    }
}
