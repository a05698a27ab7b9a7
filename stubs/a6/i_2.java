// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package a6;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class i_2 {
    /**
     * An error Status that carries the message.
     */
    public static Status a(String message) {
        return new Status(CommonStatusCodes.ERROR, message);
    }
}
