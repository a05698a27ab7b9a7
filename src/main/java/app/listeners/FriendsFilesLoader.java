package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

import d7.k0_2;
import d7.q0_2;

import java.util.HashMap;
import java.util.Objects;

public final class FriendsFilesLoader implements k4.d_2, k4.a_2 {
    public final Object request;
    public final Object session;

    public FriendsFilesLoader(Object obj, Object obj2) {
        this.session = obj;
        this.request = obj2;
    }

    /**
     * d() reads the fields as n6.q_2 and q0_2, while b() reads them as a fragment and a HashMap.
     * Each instance serves only one of these.
     */
    @Override // k4.a_2
    public Object d(@NonNull k4.h task) {
        n6.q_2 s = (n6.q_2) this.session;
        q0_2 r = (q0_2) this.request;
        Objects.requireNonNull(s);
        return k4.k_2.d(((k0_2) task.l()).E(r, s.c));
    }

    @Override // k4.d_2
    public void b(@NonNull k4.h task) {
        FragmentFrindsFiles.onUserTaskComplete((FragmentFrindsFiles) this.session, (HashMap) this.request, task);
    }
}
