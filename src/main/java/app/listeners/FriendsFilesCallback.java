/*
 * Reads one owner in two ways: e() treats it as a g6.d_2, and onFailure() treats it as a
 * FragmentFrindsFiles passed to showAddError, so an instance works only in the role its owner
 * fits.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

import com.google.android.gms.tasks.OnFailureListener;

import q6.b_2;

public final class FriendsFilesCallback implements OnFailureListener, q6.a_2.a_3 {
    public final Object owner;

    public FriendsFilesCallback(Object obj) {
        this.owner = obj;
    }

    @Override // q6.a_2.a_3
    public void e(@NonNull b_2 provider) {
        g6.d_2 holder = (g6.d_2) this.owner;
        // The assignment and both calls run under the holder's monitor, so other code that locks
        // the same holder sees them as one step; holder.n is set before it is used.
        synchronized (holder) {
            holder.n = (a6.b_2) provider.get();
            holder.r0();
            holder.n.b(holder.m);
        }
    }

    @Override // OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        FragmentFrindsFiles.showAddError((FragmentFrindsFiles) this.owner, exc);
    }
}
