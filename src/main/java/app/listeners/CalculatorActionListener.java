/*
 * Routes a click to a static FragmentCalculator handler chosen by kind: 0 calls onBackspaceClick
 * and every other value calls onDigit6Click, each given the stored fragment and the clicked view.
 */
package app.listeners;

import android.view.View;

import app.calvetix.personalaccountant.frags.FragmentCalculator;

public final class CalculatorActionListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCalculator target;

    public CalculatorActionListener(FragmentCalculator fragmentCalculator, int i) {
        this.kind = i;
        this.target = fragmentCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCalculator.onBackspaceClick(this.target, view);
                return;
            default:
                FragmentCalculator.onDigit6Click(this.target, view);
                return;
        }
    }
}
