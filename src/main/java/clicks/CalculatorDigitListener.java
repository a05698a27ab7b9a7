/*
 * Routes a click to a static handler of FragmentCalculator, chosen by the kind given at
 * construction, and passes it the stored fragment and the clicked view.
 */
package clicks;

import android.view.View;

import app.calvetix.personalaccountant.frags.FragmentCalculator;

public final class CalculatorDigitListener implements View.OnClickListener {
    public final int kind;
    public final FragmentCalculator target;

    public CalculatorDigitListener(FragmentCalculator fragmentCalculator, int i) {
        this.kind = i;
        this.target = fragmentCalculator;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 1 enters digit 2.
        switch (this.kind) {
            // A kind other than 1 matches no case, so its clicks do nothing.
            case 1:
                FragmentCalculator.onDigit2Click(this.target, view);
                return;
        }
    }
}
