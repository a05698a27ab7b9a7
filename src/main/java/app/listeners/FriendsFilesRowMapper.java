/*
 * Uses one stored object in two roles: a() reads the cursor's current row, column 0 as an int and
 * column 1 as a blob, and passes both to u0_2.k. onFailure() passes the exception to
 * FileLongClickHandler.onRenameFailure with the object as a FragmentFrindsFiles.
 */
package app.listeners;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FileLongClickHandler;
import app.calvetix.personalaccountant.frags.FragmentFrindsFiles;

import com.google.android.gms.tasks.OnFailureListener;

import j6.u0_2;

import java.util.Objects;

public final class FriendsFilesRowMapper implements OnFailureListener, o6.j_2 {
    public final Object store;

    public FriendsFilesRowMapper(Object obj) {
        this.store = obj;
    }

    @Override // o6.j_2
    public Object a(Object obj) {
        // This cast throws ClassCastException on an instance built with a fragment.
        u0_2 decoder = (u0_2) this.store;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(decoder);
        return decoder.k(cursor.getInt(0), cursor.getBlob(1));
    }

    @Override // OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        FileLongClickHandler.onRenameFailure((FragmentFrindsFiles) this.store, exc);
    }
}
