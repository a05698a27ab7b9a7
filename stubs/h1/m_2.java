// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package h1;

import java.util.List;

import k6.q_2;
import l6.d_2;

public class m_2 {
    public m_2(q_2 request, d_2 fields, List items, int kind) {
    }
}
