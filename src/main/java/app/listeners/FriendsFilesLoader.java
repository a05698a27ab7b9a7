package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;

import d7.k0_2;
import d7.q0_2;

import java.util.HashMap;
import java.util.Objects;

public final class FriendsFilesLoader implements OnCompleteListener<DocumentSnapshot>, Continuation {
    public final Object request;
    public final Object session;

    public FriendsFilesLoader(Object obj, Object obj2) {
        this.session = obj;
        this.request = obj2;
    }

    /**
     * then() reads the fields as n6.q_2 and q0_2, while onComplete() reads them as a fragment and a
     * HashMap. Each instance serves only one of these.
     */
    @Override // Continuation
    public Object then(@NonNull Task task) {
        n6.q_2 s = (n6.q_2) this.session;
        q0_2 r = (q0_2) this.request;
        Objects.requireNonNull(s);
        return Tasks.forResult(((k0_2) task.getResult()).E(r, s.c));
    }

    @Override // OnCompleteListener
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        FragmentFrindsFiles.onUserTaskComplete((FragmentFrindsFiles) this.session, (HashMap) this.request, task);
    }
}
