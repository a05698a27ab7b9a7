/*
 * Routes a click by kind: 0 calls FragmentCalculator.onDigit0Click, 1 calls
 * FragmentCalculator.onDigit5Click, and any other value calls FragmentFiles.onAddFileClick.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.frags.FragmentCalculator;
import app.calvetix.personalaccountant.frags.FragmentFiles;

public final class CalculatorFilesListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a FragmentCalculator for kinds 0 and 1 and a FragmentFiles otherwise; the
     * cast runs only on click, so a mismatch throws ClassCastException then.
     */
    public CalculatorFilesListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCalculator.onDigit0Click((FragmentCalculator) this.target, view);
                return;
            case 1:
                FragmentCalculator.onDigit5Click((FragmentCalculator) this.target, view);
                return;
            default:
                FragmentFiles.onAddFileClick((FragmentFiles) this.target, view);
                return;
        }
    }
}
