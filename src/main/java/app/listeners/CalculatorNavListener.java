/*
 * Routes a click by kind: 0 calls FragmentCalculator.onClearClick, and any other value calls
 * FragmentOperations.showIncome.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.frags.FragmentCalculator;
import app.calvetix.personalaccountant.frags.FragmentOperations;

public final class CalculatorNavListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a FragmentCalculator for kind 0 and a FragmentOperations otherwise; a
     * mismatch throws ClassCastException on click.
     */
    public CalculatorNavListener(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCalculator.onClearClick((FragmentCalculator) this.target, view);
                return;
            default:
                FragmentOperations.showIncome((FragmentOperations) this.target, view);
                return;
        }
    }
}
