package app.listeners;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FragmentFiles;

public final class FilesCallback implements k4.e_2, k4.f_2 {
    public final FragmentFiles files;

    public FilesCallback(FragmentFiles fragmentFiles) {
        this.files = fragmentFiles;
    }

    /**
     * Success reports a share success, while failure is reported as a file-add failure.
     */
    @Override // k4.f_2
    public void c(@NonNull Object obj) {
        FragmentFiles.FileLongClick.onShareSuccess(this.files, (Void) obj);
    }

    @Override // k4.e_2
    public void d(@NonNull Exception exc) {
        FragmentFiles.onFileAddFailed(this.files, exc);
    }
}
