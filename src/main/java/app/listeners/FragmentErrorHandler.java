/*
 * Sends a failed Task's exception to a handler chosen by kind: 0 casts owner to FragmentFiles for
 * FileLongClick.onShareFailed, and any other value casts it to FragmentFrindsFiles for
 * FileLongClickHandler.onDeleteFailure.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.frags.FileLongClick;
import app.calvetix.personalaccountant.frags.FileLongClickHandler;
import app.calvetix.personalaccountant.frags.FragmentFiles;
import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

import com.google.android.gms.tasks.OnFailureListener;

public final class FragmentErrorHandler implements OnFailureListener {
    public final int kind;
    public final Object owner;

    /**
     * The fragment must match the kind's expected type, because the cast happens only when a
     * failure arrives.
     */
    public FragmentErrorHandler(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // OnFailureListener
    public final void onFailure(@NonNull Exception exc) {
        switch (this.kind) {
            case 0:
                FileLongClick.onShareFailed((FragmentFiles) this.owner, exc);
                return;
            default:
                FileLongClickHandler.onDeleteFailure((FragmentFrindsFiles) this.owner, exc);
                return;
        }
    }
}
