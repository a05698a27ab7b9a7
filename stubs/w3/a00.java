// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import android.os.RemoteException;

import r2.a_2;

public interface a00 {
    void J0(a_2 error) throws RemoteException;

    void b1(int code, String message) throws RemoteException;

    void B(int code) throws RemoteException;
}
