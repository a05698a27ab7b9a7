/*
 * Routes a click by kind: 0 calls FragmentCalculator.onMultiplyClick, 1 calls
 * FragmentCalculator.onDigit9Click, and any other value calls
 * FragmentFrindsOperations.showOutgoing.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.frags.FragmentCalculator;
import app.calvetix.personalaccountant.frags.FragmentFrindsOperations;

public final class CalculatorFriendsOpListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a FragmentCalculator for kinds 0 and 1 and a FragmentFrindsOperations
     * otherwise; the cast runs only on click, so a mismatch throws ClassCastException then.
     */
    public CalculatorFriendsOpListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCalculator.onMultiplyClick((FragmentCalculator) this.target, view);
                return;
            case 1:
                FragmentCalculator.onDigit9Click((FragmentCalculator) this.target, view);
                return;
            default:
                FragmentFrindsOperations.showOutgoing((FragmentFrindsOperations) this.target, view);
                return;
        }
    }
}
