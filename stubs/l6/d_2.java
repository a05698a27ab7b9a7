// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package l6;

import java.util.Set;

public class d_2 {
    public d_2(Set fields) {
    }
}
