/*
 * Serves two callback roles from the same two fields, and each instance is built for one of them.
 * As o6.l_2, get() takes a batch from batchResult.a. For each key in batch.b(), it updates the
 * document from store.f.d with that key's mutations and index-matched results, but only when the
 * document is older than the version in e. It then calls store.g with the keys whose results have
 * a non-empty b and returns store.g.d(batch.b()). As an OnCompleteListener, it forwards to
 * FragmentFiles.onFileAddTaskComplete.
 */
package app.listeners;

import android.widget.EditText;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFiles;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k6.p;
import k6.t_2;

import w3.lk1;

public final class FilesSaveTask implements OnCompleteListener<DocumentSnapshot>, o6.l_2 {
    public final Object args;
    public final Object context;

    public FilesSaveTask(Object obj, Object obj2) {
        this.context = obj;
        this.args = obj2;
    }

    @Override // o6.l_2
    public Object get() {
        // Both casts throw ClassCastException on an instance built for the onComplete role.
        j6.s_2 store = (j6.s_2) this.context;
        lk1 batchResult = (lk1) this.args;
        Objects.requireNonNull(store);
        l6.g_2 batch = (l6.g_2) batchResult.a;
        store.d.i(batch, (x6.h) batchResult.d);
        l6.g_2 appliedBatch = (l6.g_2) batchResult.a;
        Iterator it = ((HashSet) appliedBatch.b()).iterator();
        while (it.hasNext()) {
            k6.j_2 key = (k6.j_2) it.next();
            p d = store.f.d(key);
            t_2 version = (t_2) ((c6.d_2) batchResult.e).o(key);
            // i indexes the inner mutation loop below and restarts at 0 for each key.
            int i = 0;
            t3.a_2.G(version != null, "docVersions should contain every doc in the write.");
            // A document whose d compares at or above the version from e is left unchanged, and
            // the store.f.e call below is skipped for it.
            if (d.d.compareTo(version) < 0) {
                int size = appliedBatch.d.size();
                List list = (List) batchResult.c;
                t3.a_2.G(list.size() == size, "Mismatch between mutations length (%d) and results length (%d)", size, list.size());
                // Mutation i pairs with result i of batchResult.c, which is why the two lengths
                // are compared first; only mutations whose a equals the document's b are applied.
                while (i < size) {
                    l6.f_2 mutation = appliedBatch.d.get(i);
                    if (mutation.a.equals(d.b)) {
                        mutation.b(d, (l6.h) ((List) batchResult.c).get(i));
                    }
                    i++;
                }
                if (d.n()) {
                    store.f.e(d, (t_2) batchResult.b);
                }
            }
        }
        store.d.d(appliedBatch);
        store.d.a();
        store.e.b(((l6.g_2) batchResult.a).a);
        j6.j_2 documentView = store.g;
        HashSet<k6.j_2> hashSet = new HashSet<>();
        // Uses the same index pairing to collect the a of each mutation whose result has a
        // non-empty b.
        for (int i = 0; i < ((List) batchResult.c).size(); i++) {
            if (!((l6.h) ((List) batchResult.c).get(i)).b.isEmpty()) {
                hashSet.add(((l6.g_2) batchResult.a).d.get(i).a);
            }
        }
        documentView.h(documentView.a.f(hashSet));
        return store.g.d(batch.b());
    }

    @Override // OnCompleteListener
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // onComplete() reads the fields as an EditText and a FragmentFiles, unlike get().
        FragmentFiles.onFileAddTaskComplete((EditText) this.context, (FragmentFiles) this.args, task);
    }
}
