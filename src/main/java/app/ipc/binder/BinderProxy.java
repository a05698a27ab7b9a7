package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side Binder proxy for RPC. */
public class BinderProxy implements IInterface {
    /** Base binder that dispatches transactions. */
    public final IBinder remote;
    public final String descriptor;

    /**
     * Constructs a Binder proxy for the specified remote object.
     *
     * @param remote     The remote object to wrap.
     * @param descriptor The interface descriptor.
     */
    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** Returns base binder that dispatches transactions. */
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /** Creates a new parcel with the proxy's interface token. */
    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token must match the descriptor of the receiving stub, whose enforceInterface
        // rejects a mismatch.
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * Executes a transaction.
     *
     * @param code The transaction code.
     * @param data The data to be transmitted.
     * @return The data to be received as reply
     * @throws RemoteException if the remote call fails
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        // data is always recycled here, so callers must not reuse it; the returned reply belongs
        // to the caller, who must recycle it.
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
