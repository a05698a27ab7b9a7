// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package w3;

import c4.sa;

import com.google.android.gms.common.api.Status;

public interface v50 {
    void b(sa error);

    void c(Status status);
}
