/*
 * Checks a BinderProxy against a BinderStub in the same process: a proxy with the stub's token
 * reaches handleCustomTransact and reads its reply, and one with another token is refused.
 */
package app.ipc.binder;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    @Test
    public void proxyReachesStubUnderItsTokenOnly() throws Exception {
        BinderStub stub = new BinderStub("test.IEcho") {
            @Override
            public boolean handleCustomTransact(int code, Parcel source, Parcel destination, int flags) {
                destination.writeNoException();
                // Echoes the request string with the code appended, so "hi" sent under code 7
                // comes back as "hi7".
                destination.writeString(source.readString() + code);
                return true;
            }
        };
        BinderProxy proxy = new BinderProxy(stub, "test.IEcho");
        Parcel data = proxy.obtainRequestParcel();
        data.writeString("hi");
        Parcel reply = proxy.transact(7, data);
        assertEquals("hi7", reply.readString());
        reply.recycle();

        BinderProxy other = new BinderProxy(stub, "test.IOther");
        assertThrows(SecurityException.class, () -> other.transact(7, other.obtainRequestParcel()));
    }
}
