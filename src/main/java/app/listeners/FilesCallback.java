/*
 * Forwards a Task outcome for a FragmentFiles: success goes to FileLongClick.onShareSuccess and
 * failure to FragmentFiles.onFileAddFailed.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FileLongClick;
import app.calvetix.personalaccountant.frags.FragmentFiles;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FilesCallback implements OnFailureListener, OnSuccessListener {
    public final FragmentFiles files;

    public FilesCallback(FragmentFiles fragmentFiles) {
        this.files = fragmentFiles;
    }

    @Override // OnSuccessListener
    public void onSuccess(@NonNull Object obj) {
        // Void has no instances, so this cast succeeds only for a null result, such as the one a
        // Task<Void> gives.
        FileLongClick.onShareSuccess(this.files, (Void) obj);
    }

    @Override // OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        FragmentFiles.onFileAddFailed(this.files, exc);
    }
}
