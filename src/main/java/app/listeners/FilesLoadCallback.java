package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFiles;

public final class FilesLoadCallback implements k4.f_2, k4.e_2 {
    public final FragmentFiles files;

    public FilesLoadCallback(FragmentFiles fragmentFiles) {
        this.files = fragmentFiles;
    }

    /**
     * Success reports that a file add is done, while failure is reported as a delete failure.
     */
    @Override // k4.f_2
    public void c(@NonNull Object obj) {
        FragmentFiles.onFileAddDone(this.files, (Void) obj);
    }

    @Override // k4.e_2
    public void d(@NonNull Exception exc) {
        FragmentFiles.FileLongClick.onDeleteFailed(this.files, exc);
    }
}
