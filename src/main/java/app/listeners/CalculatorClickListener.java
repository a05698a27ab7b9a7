/*
 * Routes a click to a static FragmentCalculator handler chosen by kind: 0 calls onCopyResultClick
 * and every other value calls onDigit4Click, passing the stored fragment and the clicked view.
 */
package app.listeners;

import android.view.View;

import app.calvetix.personalaccountant.frags.FragmentCalculator;

public final class CalculatorClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCalculator target;

    public CalculatorClickListener(FragmentCalculator fragmentCalculator, int i) {
        this.kind = i;
        this.target = fragmentCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCalculator.onCopyResultClick(this.target, view);
                return;
            default:
                FragmentCalculator.onDigit4Click(this.target, view);
                return;
        }
    }
}
