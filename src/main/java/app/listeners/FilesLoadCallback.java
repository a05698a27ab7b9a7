/*
 * Forwards a Task outcome for a FragmentFiles: success goes to FragmentFiles.onFileAddDone and
 * failure to FileLongClick.onDeleteFailed.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FileLongClick;
import app.calvetix.personalaccountant.frags.FragmentFiles;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FilesLoadCallback implements OnSuccessListener, OnFailureListener {
    public final FragmentFiles files;

    public FilesLoadCallback(FragmentFiles fragmentFiles) {
        this.files = fragmentFiles;
    }

    @Override // OnSuccessListener
    public void onSuccess(@NonNull Object obj) {
        // The cast to Void passes only when the result is null.
        FragmentFiles.onFileAddDone(this.files, (Void) obj);
    }

    @Override // OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        FileLongClick.onDeleteFailed(this.files, exc);
    }
}
