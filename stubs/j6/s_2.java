// Stand-in for an internal type of Firestore's local store, which is not served,
// with only the members app.listeners.FilesSaveTask calls.
package j6;

public class s_2 {
    public Batches d;
    public Overlays e;
    public Documents f;
    public j_2 g;

    public interface Batches {
        void i(l6.g_2 batch, x6.h token);

        void d(l6.g_2 batch);

        void a();
    }

    public interface Overlays {
        void b(int batchId);
    }

    public interface Documents {
        k6.p d(k6.j_2 key);

        void e(k6.p doc, k6.t_2 version);
    }
}
