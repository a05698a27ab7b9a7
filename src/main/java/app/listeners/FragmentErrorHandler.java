package app.listeners;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.frags.FragmentFiles;
import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

public final class FragmentErrorHandler implements k4.e_2 {
    public final int kind;
    public final Object owner;

    public FragmentErrorHandler(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // k4.e_2
    public final void d(@NonNull Exception exc) {
        // kind 0 reports a share failure to FragmentFiles. Any other value reports a delete
        // failure, so owner must then be a FragmentFrindsFiles.
        switch (this.kind) {
            case 0:
                FragmentFiles.FileLongClick.onShareFailed((FragmentFiles) this.owner, exc);
                return;
            default:
                FragmentFrindsFiles.FileLongClickHandler.onDeleteFailure((FragmentFrindsFiles) this.owner, exc);
                return;
        }
    }
}
