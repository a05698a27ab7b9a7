package app.listeners;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.calvetix.personalaccountant.frags.FileLongClick;
import app.calvetix.personalaccountant.frags.FragmentFiles;
import app.calvetix.personalaccountant.frags.FragmentOperations;

import com.google.android.gms.tasks.OnFailureListener;

import j6.m0_2;

import java.util.Objects;

public final class CursorResultMapper implements OnFailureListener, o6.j_2 {
    public final int kind;
    public final Object owner;

    public CursorResultMapper(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // o6.j_2
    public Object a(Object obj) {
        // In a(), owner is cast to m0_2, while onFailure() casts it to a fragment, so each instance
        // fills only one of the two roles.
        m0_2 decoder = (m0_2) this.owner;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(decoder);
        // Column 0 is read as a blob and column 1 as an int, so the query must select them in that
        // order.
        return decoder.g(cursor.getBlob(0), cursor.getInt(1));
    }

    @Override // OnFailureListener
    public void onFailure(@NonNull Exception exc) {
        // kind 0 goes to FragmentFiles, and any other value goes to FragmentOperations.
        switch (this.kind) {
            case 0:
                FileLongClick.onUpdateFailed((FragmentFiles) this.owner, exc);
                return;
            default:
                FragmentOperations.OperationLongClickListener.onUpdateFailure((FragmentOperations) this.owner, exc);
                return;
        }
    }
}
