// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import android.os.Handler;

public class kl1 {
    public kl1(Object owner, Handler handler, yl1 listener) {
    }
}
