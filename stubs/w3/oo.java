// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import android.os.RemoteException;

public interface oo {
    String a() throws RemoteException;
}
