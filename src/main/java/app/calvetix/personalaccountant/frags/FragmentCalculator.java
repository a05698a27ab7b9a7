/*
 * Runs a four-function calculator screen. Digit, point and backspace presses edit the text of
 * tvResult. An operator press stores that text as mValueOne, echoes it with its sign in
 * tvPreResult and clears tvResult, and calcul then applies the one pending operator to mValueOne
 * and the new input. Three flags shared by every handler set the order of steps: first, operation
 * and bresult. The handlers are private static methods taking the fragment, so outside code
 * reaches them through the public on...Click entry points and reaches the state through the public
 * getters and setters.
 */
package app.calvetix.personalaccountant.frags;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.calvetix.personalaccountant.R;

import app.listeners.CalculatorActionListener;
import app.listeners.CalculatorClickListener;
import app.listeners.CalculatorFilesListener;
import app.listeners.CalculatorFriendsListener;
import app.listeners.CalculatorFriendsOpListener;
import app.listeners.CalculatorNavListener;
import app.listeners.CalculatorTransferListener;
import app.listeners.OperationsActionListener;
import app.listeners.OperationsClickListener;
import app.listeners.OperationsNavListener;

import clicks.CalculatorDigitListener;

public final class FragmentCalculator extends Fragment {
    /**
     * True once calcul has shown a result. Digit and point handlers return early while it is set,
     * and calcul returns before applying anything, so pressing Equal again leaves the shown result
     * alone.
     */
    private boolean bresult;
    private Button btnCalcOK;
    private Button button0;
    private Button button1;
    /**
     * Holds the btnPoint view, not a digit key; see onCreateView.
     */
    private Button button10;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    private Button button9;
    private Button buttonAdd;
    private Button buttonC;
    private Button buttonDivision;
    private Button buttonEqual;
    private Button buttonMul;
    private Button buttonSub;
    /**
     * Pending-operator flags. Each operator press leaves at most one of them set, and calcul
     * checks each in turn and clears the one it applies.
     */
    private boolean mAddition;
    private boolean mDivision;
    private boolean mMultiplication;
    private boolean mSubtract;
    /**
     * Left operand, set by the first operator press and overwritten by calcul with the outcome;
     * Clear leaves it as it is.
     */
    private float mValueOne;
    /**
     * Right operand, parsed again from tvResult at the start of every calcul call.
     */
    private float mValueTwo;
    /**
     * True from an operator press until calcul or Clear. While it is true, another operator press
     * either computes, when tvResult holds text, or swaps the sign, when tvResult is empty.
     */
    private boolean operation;
    private TextView tvPreResult;
    private TextView tvResult;
    /**
     * Boxed value parsed by the copy handler; it is 0.0 until a copy happens, and in this class
     * only its getter reads it back.
     */
    private Double dResult = 0.0;
    /**
     * True when the next operator press should take tvResult as the left operand; it starts true
     * and is set back by calcul and Clear.
     */
    private boolean first = true;

    // Applies the pending operation to mValueOne and the current input, then shows the result.
    private final void calcul() {
        // An empty tvResult means no right operand has been typed, so nothing is computed and no
        // flag changes.
        TextView tvResult = this.tvResult;
        if (tvResult.getText().toString().length() == 0) return;
        try {
            TextView resultView = this.tvResult;
            // A parse failure makes the right operand 0 and shows the exception text in a toast
            // instead of ending the calculation.
            this.mValueTwo = Float.parseFloat("" + resultView.getText());
        } catch (NumberFormatException e) {
            this.mValueTwo = 0.0f;
            Toast.makeText(
                    this.requireActivity(),
                    "Number Format Error: " + e,
                    Toast.LENGTH_SHORT
            ).show();
        }
        // A result is already on screen: the parse above refreshed mValueTwo, but nothing is
        // appended or recomputed.
        if (this.bresult) {
            return;
        }
        TextView preResultView = this.tvPreResult;
        CharSequence preText = preResultView.getText();
        TextView currentView = this.tvResult;
        CharSequence currentText = currentView.getText();
        TextView preResultTarget = this.tvPreResult;
        // Appends the right operand to the stored left operand and sign, e.g. "12+" and "3" give
        // "12+3".
        CharSequence sss = String.valueOf(preText) + currentText;
        preResultTarget.setText(sss);
        // Only the flag the operator handlers left set matches, and it is cleared after use so a
        // later call cannot apply it again. Example: mValueOne 12, input 3 and addition give 15,
        // shown as "15.0" because String.valueOf of a float always carries a decimal part.
        if (this.mAddition) {
            float valueOne = this.mValueOne;
            float valueTwo = this.mValueTwo;
            this.mValueOne = valueOne + valueTwo;
            TextView outputView = this.tvResult;
            outputView.setText(String.valueOf(mValueOne));
            this.mAddition = false;
        }
        if (this.mSubtract) {
            float valueOne = this.mValueOne;
            float valueTwo = this.mValueTwo;
            this.mValueOne = valueOne - valueTwo;
            TextView outputView = this.tvResult;
            outputView.setText(String.valueOf(mValueOne));
            this.mSubtract = false;
        }
        if (this.mMultiplication) {
            float valueOne = this.mValueOne;
            float valueTwo = this.mValueTwo;
            this.mValueOne = valueOne * valueTwo;
            TextView outputView = this.tvResult;
            outputView.setText(String.valueOf(mValueOne));
            this.mMultiplication = false;
        }
        if (this.mDivision) {
            float valueOne = this.mValueOne;
            float valueTwo = this.mValueTwo;
            // Float division: 7/2 gives 3.5, and a zero divisor gives Infinity or NaN under IEEE
            // 754 rules, shown as that text.
            this.mValueOne = valueOne / valueTwo;
            TextView outputView = this.tvResult;
            outputView.setText(String.valueOf(mValueOne));
            this.mDivision = false;
        }
        // Result state: digits are blocked, and the next operator press takes the first-operand
        // path, reading the shown result back as mValueOne.
        this.bresult = true;
        this.first = true;
        this.operation = false;
    }

    // Entry points used by the shared click listener classes.
    public static void onDigit1Click(FragmentCalculator cen, View view){handleDigit1Click(cen, view);}

    public static void onDigit7Click(FragmentCalculator cen, View view){
        handleDigit7Click(cen, view);
    }
    public static void onDigit6Click(FragmentCalculator cen, View view){
        handleDigit6Click(cen, view);
    }
    public static void onDigit4Click(FragmentCalculator cen, View view){
        handleDigit4Click(cen, view);
    }
    public static void onMultiplyClick(FragmentCalculator cen, View view){
        handleMultiplyClick(cen, view);
    }
    public static void onDigit5Click(FragmentCalculator cen, View view){
        handleDigit5Click(cen, view);
    }
    public static void onCopyResultClick(FragmentCalculator cen, View view){
        handleCopyResultClick(cen, view);
    }
    public static void onEqualClick(FragmentCalculator cen, View view){
        handleEqualClick(cen, view);
    }
    public static void onDecimalPointClick(FragmentCalculator cen, View view){
        handleDecimalPointClick(cen, view);
    }
    public static void onAddClick(FragmentCalculator cen, View view){
        handleAddClick(cen, view);
    }

    /**
     * Copies the text of tvResult to the clipboard and confirms with a toast, computing any
     * pending operation first. The parsed number goes to dResult, but the clip holds the displayed
     * text, so 15.0 is copied as "15.0".
     */
    private static final void handleCopyResultClick(FragmentCalculator cen, View view) {
        TextView resultView = cen.getTvResult();
        if (resultView.getText().toString().length() == 0) return;
        boolean operationPending = cen.getOperation();
        // A pending operator with a typed right operand is resolved first, so "12+" then "3"
        // copies 15.0 rather than 3.
        if (operationPending) {
            cen.calcul();
        }
        TextView parsedView = cen.getTvResult();
        double x;
        // Text that does not parse, e.g. a lone ".", counts as 0, as in calcul, and is still copied.
        try {
            x = Double.parseDouble(parsedView.getText().toString());
        } catch (NumberFormatException e) {
            x = 0.0;
        }
        cen.setDResult(x);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        ClipboardManager clipb = (ClipboardManager) cen.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        TextView copiedView = cen.getTvResult();
        // The first argument is the clip's label; only the second argument is the pasted text.
        ClipData clipData = ClipData.newPlainText("exampledev", copiedView.getText().toString());
        clipb.setPrimaryClip(clipData);
        Toast.makeText(
                cen.requireContext(),
                R.string.Copyed,
                Toast.LENGTH_SHORT
        ).show();}

    /**
     * Getters read the private fields directly, which gives the static handlers and outside
     * listener code their access to the calculator state.
     */
    public final boolean getBresult() {return bresult;}
    public final Button getBtnCalcOK() {return btnCalcOK;}
    public final Button getButton0() {return button0;}
    public final Button getButton1() {return button1;}
    public final Button getButton10() {return button10;}
    public final Button getButton2() {return button2;}
    public final Button getButton3() {return button3;}
    public final Button getButton4() {return button4;}
    public final Button getButton5() {return button5;}
    public final Button getButton6() {return button6;}
    public final Button getButton7() {return button7;}
    public final Button getButton8() {return button8;}
    public final Button getButton9() {return button9;}
    public final Button getButtonAdd() {return buttonAdd;}
    public final Button getButtonC() {return buttonC;}
    public final Button getButtonDivision() {return buttonDivision;}
    public final Button getButtonEqual() {return buttonEqual;}
    public final Button getButtonMul() {return buttonMul;}
    public final Button getButtonSub() {return buttonSub;}
    public final Double getDResult() {return dResult;}
    public final boolean getFirst() {return first;}
    public final boolean getMAddition() {return mAddition;}
    public final boolean getMDivision() {return mDivision;}
    public final boolean getMMultiplication() {return mMultiplication;}
    public final boolean getMSubtract() {return mSubtract;}
    public final float getMValueOne() {return mValueOne;}
    public final float getMValueTwo() {return mValueTwo;}
    public final boolean getOperation() {return operation;}
    public final TextView getTvPreResult() {return tvPreResult;}
    public final TextView getTvResult() {return tvResult;}

    /**
     * Appends "1" to the typed operand and is ignored while a result is shown, so typing after
     * Equal needs an operator or Clear first; the other digit handlers follow the same pattern.
     */
    private static final void handleDigit1Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r = cen.getTvResult();
        CharSequence cs = r.getText();
        String udc = "1";
        // This is a plain text append, so leading zeros stay: "0" then "7" gives "07", which
        // Float.parseFloat reads as 7.
        String ss = cs + udc;
        TextView r2 = cen.getTvResult();
        r2.setText(ss);
    }
    /**
     * Same rule as the 1 handler with "0"; nothing limits repeated leading zeros.
     */
    private static final void handleDigit0Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r = cen.getTvResult();
        CharSequence cs = r.getText();
        String udc = "0";
        String ss = cs + udc;
        TextView r2 = cen.getTvResult();
        r2.setText(ss);
    }

    /**
     * Drops the last character of tvResult. Unlike digit input it is not blocked by a shown
     * result, so "15.0" becomes "15." while bresult stays true.
     */
    private static final void handleBackspaceClick(FragmentCalculator cen, View view) {
        TextView r = cen.getTvResult();
        // The guard keeps substring from getting an end index of -1 on empty text.
        if (r.getText().toString().length() == 0) return;
        TextView r2 = cen.getTvResult();
        String r2s = r2.getText().toString();
        int l = r2s.length();
        // Removing the only character leaves tvResult empty, which Equal and the operator handlers
        // then treat as no operand.
        String t = r2s.substring(0, l - 1);
        TextView ff = cen.getTvResult();
        ff.setText(t);}
    /**
     * Starts or switches to an addition. On the first-operand path it stores tvResult as
     * mValueOne, writes e.g. "12+" to tvPreResult and clears tvResult, then falls through to the
     * pending check below.
     */
    private static final void handleAddClick(FragmentCalculator cen, View view) {
        if (cen.getFirst()) {
            TextView resultView = cen.getTvResult();
            // With nothing typed, a first operator press is ignored.
            if (resultView.getText().toString().length() != 0) {

                TextView operandView = cen.getTvResult();
                CharSequence operandText = operandView.getText();
                String s = "+";
                String concat = operandText + s;
                TextView preResultView = cen.getTvPreResult();
                preResultView.setText(concat);
                try {
                    TextView parseView = cen.getTvResult();
                    float fl = Float.parseFloat("" + parseView.getText());
                    // A parse failure leaves 0 as the left operand and reports it in a toast.
                    cen.setMValueOne(fl);
                } catch (NumberFormatException e) {
                    cen.setMValueOne(0.0f);
                    Toast.makeText(
                            cen.requireActivity(),
                            "Number Format Error: " + e,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                cen.setMAddition(true);
                TextView clearView = cen.getTvResult();
                clearView.setText("");
                // Setting these three together moves the calculator into operator-pending state.
                // Clearing bresult lets the right operand be typed even when this press follows a
                // shown result.
                cen.setFirst(false);
                cen.setOperation(true);
                cen.setBresult(false);
            } else {
                return;
            }
        }
        // Right after the first-operand path tvResult is empty, so control takes the else branch.
        // That branch swaps "+" for "+" and clears the other three flags, leaving addition as the
        // only pending operator.
        boolean operationPending = cen.getOperation();
        if (operationPending) {
            TextView currentView = cen.getTvResult();
            // When a right operand is typed, e.g. "12+" then "3" and then this key, calcul shows
            // 15.0 and resets first and operation. This press records no new operator, and the
            // next operator press starts from 15.0.
            if (currentView.getText().toString().length() != 0) cen.calcul();
            else {
                // No new operand yet: replace the trailing operator sign.
                TextView preView = cen.getTvPreResult();
                String s = preView.getText().toString();
                int length = s.length();
                // tvPreResult ends with the previous sign here, e.g. "12x" becomes "12+". It holds
                // at least an operand and a sign, because operation is only true after the
                // first-operand path has written both.
                String t = s.substring(0, length - 1);

                String t2 = "+";
                String concat2 = t + t2;
                TextView preTarget = cen.getTvPreResult();
                preTarget.setText(concat2);
                // The flags switch together with the shown sign, so calcul applies the operator
                // the user sees.
                cen.setMAddition(true);
                cen.setMDivision(false);
                cen.setMMultiplication(false);
                cen.setMSubtract(false);
            }
        }
    }

    /**
     * Same flow as the add handler, with "-" and mSubtract, and the same three cases: first
     * operand, typed right operand and sign swap.
     */
    private static final void handleSubtractClick(FragmentCalculator cen, View view) {
        if (cen.getFirst()) {
            TextView resultView = cen.getTvResult();
            if (resultView.getText().toString().length() != 0) {

                TextView operandView = cen.getTvResult();
                CharSequence operandText = operandView.getText();
                String s = "-";
                String concat = operandText + s;
                TextView preResultView = cen.getTvPreResult();
                preResultView.setText(concat);
                try {
                    TextView parseView = cen.getTvResult();
                    float fl = Float.parseFloat("" + parseView.getText());
                    cen.setMValueOne(fl);
                } catch (NumberFormatException e) {
                    cen.setMValueOne(0.0f);
                    Toast.makeText(
                            cen.requireActivity(),
                            "Number Format Error: " + e,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                // Only mSubtract is set here; the fall-through below clears the other three flags.
                cen.setMSubtract(true);
                TextView clearView = cen.getTvResult();
                clearView.setText("");
                cen.setFirst(false);
                cen.setOperation(true);
                cen.setBresult(false);
            } else {
                return;
            }
        }
        boolean operationPending = cen.getOperation();
        if (operationPending) {
            TextView currentView = cen.getTvResult();
            if (currentView.getText().toString().length() != 0) cen.calcul();
            else {
                // No new operand yet: replace the trailing operator sign.
                TextView preView = cen.getTvPreResult();
                String s = preView.getText().toString();
                int length = s.length();
                String t = s.substring(0, length - 1);

                String t2 = "-";
                String concat2 = t + t2;
                TextView preTarget = cen.getTvPreResult();
                preTarget.setText(concat2);
                cen.setMAddition(false);
                cen.setMDivision(false);
                cen.setMMultiplication(false);
                cen.setMSubtract(true);
            }
        }
    }

    /**
     * Same flow as the add handler with mMultiplication. The sign written to tvPreResult is the
     * letter "x", so calcul's echo reads like "6x7".
     */
    private static final void handleMultiplyClick(FragmentCalculator cen, View view) {
        if (cen.getFirst()) {
            TextView resultView = cen.getTvResult();
            if (resultView.getText().toString().length() != 0) {

                TextView operandView = cen.getTvResult();
                CharSequence operandText = operandView.getText();
                String s = "x";
                String concat = operandText + s;
                TextView preResultView = cen.getTvPreResult();
                preResultView.setText(concat);
                try {
                    TextView parseView = cen.getTvResult();
                    float fl = Float.parseFloat("" + parseView.getText());
                    cen.setMValueOne(fl);
                } catch (NumberFormatException e) {
                    cen.setMValueOne(0.0f);
                    Toast.makeText(
                            cen.requireActivity(),
                            "Number Format Error: " + e,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                cen.setMMultiplication(true);
                TextView clearView = cen.getTvResult();
                clearView.setText("");
                cen.setFirst(false);
                cen.setOperation(true);
                cen.setBresult(false);
            } else {
                return;
            }
        }
        boolean operationPending = cen.getOperation();
        if (operationPending) {
            TextView currentView = cen.getTvResult();
            if (currentView.getText().toString().length() != 0) cen.calcul();
            else {
                // No new operand yet: replace the trailing operator sign.
                TextView preView = cen.getTvPreResult();
                String s = preView.getText().toString();
                int length = s.length();
                String t = s.substring(0, length - 1);

                String t2 = "x";
                String concat2 = t + t2;
                TextView preTarget = cen.getTvPreResult();
                preTarget.setText(concat2);
                cen.setMAddition(false);
                cen.setMDivision(false);
                cen.setMMultiplication(true);
                cen.setMSubtract(false);
            }
        }
    }

    /**
     * Same flow as the add handler with mDivision and "/". A right operand of 0 is accepted here,
     * and calcul turns it into Infinity or NaN.
     */
    private static final void handleDivideClick(FragmentCalculator cen, View view) {
        if (cen.getFirst()) {
            TextView resultView = cen.getTvResult();
            if (resultView.getText().toString().length() != 0) {

                TextView operandView = cen.getTvResult();
                CharSequence operandText = operandView.getText();
                String s = "/";
                String concat = operandText + s;
                TextView preResultView = cen.getTvPreResult();
                preResultView.setText(concat);
                try {
                    TextView parseView = cen.getTvResult();
                    float fl = Float.parseFloat("" + parseView.getText());
                    cen.setMValueOne(fl);
                } catch (NumberFormatException e) {
                    cen.setMValueOne(0.0f);
                    Toast.makeText(
                            cen.requireActivity(),
                            "Number Format Error: " + e,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                cen.setMDivision(true);
                TextView clearView = cen.getTvResult();
                clearView.setText("");
                cen.setFirst(false);
                cen.setOperation(true);
                cen.setBresult(false);
            } else {
                return;
            }
        }
        boolean operationPending = cen.getOperation();
        if (operationPending) {
            TextView currentView = cen.getTvResult();
            if (currentView.getText().toString().length() != 0) cen.calcul();
            else {
                // No new operand yet: replace the trailing operator sign.
                TextView preView = cen.getTvPreResult();
                String s = preView.getText().toString();
                int length = s.length();
                String t = s.substring(0, length - 1);

                String t2 = "/";
                String concat2 = t + t2;
                TextView preTarget = cen.getTvPreResult();
                preTarget.setText(concat2);
                cen.setMAddition(false);
                cen.setMDivision(true);
                cen.setMMultiplication(false);
                cen.setMSubtract(false);
            }
        }
    }

    /**
     * Computes only when a right operand is typed. With an empty tvResult, e.g. just after an
     * operator press, the press does nothing and the operator stays pending.
     */
    private static final void handleEqualClick(FragmentCalculator cen, View view) {
        TextView textView = cen.getTvResult();
        if (textView.getText().toString().length() == 0) return;
        cen.calcul();
    }

    /**
     * Clears both views, the state flags and any pending operator, so a new number followed by
     * Equal is shown as it is. mValueOne stays; the next first operator press overwrites it.
     */
    private static final void handleClearClick(FragmentCalculator cen, View view) {
        TextView textview = cen.getTvResult();
        String s = "";
        textview.setText(s);
        TextView preview = cen.getTvPreResult();
        preview.setText(s);
        // With first set to true, the next operator press takes a fresh left operand; with bresult
        // false, digit input is open again.
        cen.setFirst(true);
        cen.setBresult(false);
        cen.setOperation(false);
        cen.setMAddition(false);
        cen.setMDivision(false);
        cen.setMMultiplication(false);
        cen.setMSubtract(false);
    }

    /**
     * Appends a decimal point to the typed operand and is blocked like the digits while a result
     * is shown.
     */
    private static final void handleDecimalPointClick(
            FragmentCalculator cen,
            View view
    ) {
        if (cen.getBresult()) return;
        TextView flsp = cen.getTvResult();
        String resulString = flsp.getText().toString();
        String flspString = ".";

        // Only one decimal point per number.
        boolean b = resulString.contains(flspString);
        // A leading point is allowed: ".5" parses as 0.5, while a lone "." falls back to 0 when
        // parsed.
        if (b) return;
        TextView ddtf = cen.getTvResult();
        CharSequence cs = ddtf.getText();
        String udc = ".";
        String ss = cs + udc;
        TextView ttdc = cen.getTvResult();
        ttdc.setText(ss);
    }

    /**
     * Digit handlers 2 to 9 below repeat the append rule of the 1 handler, and each is blocked
     * while bresult is set.
     */
    private static final void handleDigit2Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "2";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit3Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "3";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit4Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "4";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit5Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "5";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit6Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "6";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit7Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "7";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit8Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "8";
        String ss3= cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    private static final void handleDigit9Click(FragmentCalculator cen, View view) {
        if (cen.getBresult()) return;
        TextView r3 = cen.getTvResult();
        CharSequence cs3 = r3.getText();
        String udc = "9";
        String ss3 = cs3 + udc;
        TextView r4 = cen.getTvResult();
        r4.setText(ss3);
    }
    public static void onDigit8Click(FragmentCalculator cen, View view) {
        handleDigit8Click(cen, view);
    }
    public static void onClearClick(FragmentCalculator cen, View view) {
        handleClearClick(cen, view);
    }
    public static void onDigit9Click(FragmentCalculator cen, View view){
        handleDigit9Click(cen, view);
    }
    public static void onBackspaceClick(FragmentCalculator cen, View view) {
        handleBackspaceClick(cen, view);
    }
    public static void onDigit2Click(FragmentCalculator cen, View view){
        handleDigit2Click(cen, view);
    }
    public static void onSubtractClick(FragmentCalculator cen, View view) {
        handleSubtractClick(cen, view);
    }
    public static void onDigit0Click(FragmentCalculator cen, View view){
        handleDigit0Click(cen, view);
    }

    /**
     * Inflates the calculator layout, stores each key and both text views in fields, and attaches
     * a click listener to every key. Flags and operands are not reset here, so they carry over if
     * the view is created again, while the fields are pointed at the new views.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentCalculator cen = this; // Fragment
        View v = inflater.inflate(R.layout.fragment_calculator, container, false);
        cen.button0 = v.findViewById(R.id.btn0);
        cen.button1 = v.findViewById(R.id.btn1);
        cen.button2 = v.findViewById(R.id.btn2);
        cen.button3 = v.findViewById(R.id.btn3);
        cen.button4 = v.findViewById(R.id.btn4);
        cen.button5 = v.findViewById(R.id.btn5);
        cen.button6 = v.findViewById(R.id.btn6);
        cen.button7 = v.findViewById(R.id.btn7);
        cen.button8 = v.findViewById(R.id.btn8);
        cen.button9 = v.findViewById(R.id.btn9);
        cen.button10 = v.findViewById(R.id.btnPoint);
        cen.buttonAdd = v.findViewById(R.id.btnAdd);
        cen.buttonSub = v.findViewById(R.id.btnSub);
        cen.buttonMul = v.findViewById(R.id.btnMul);
        cen.buttonDivision = v.findViewById(R.id.btnDev);
        cen.buttonC = v.findViewById(R.id.btnClear);
        cen.buttonEqual = v.findViewById(R.id.btnEqual);

        // The imbBackDel key is kept only in this local variable, and no getter or setter reaches
        // it.
        ImageButton imb = v.findViewById(R.id.imbBackDel);

        cen.btnCalcOK = v.findViewById(R.id.btnCalcOK);
        cen.tvResult = v.findViewById(R.id.tvResult);
        cen.tvPreResult = v.findViewById(R.id.tvPreResult);

        Button btnOk = cen.btnCalcOK;
        // Most keys get a listener object built from this fragment and an int argument. What each
        // press then does is set in those listener classes, not in this method.
        btnOk.setOnClickListener(new CalculatorClickListener(cen, 0));
        Button btn1 = cen.button1;
        btn1.setOnClickListener(new OperationsClickListener(cen, 0));
        Button btn2 = cen.button2;
        btn2.setOnClickListener(new CalculatorDigitListener(cen, 1));
        Button btn3 = cen.button3;
        // handleDigit3Click and handleDivideClick have no public on...Click entry point, so these
        // lambdas are their only callers in this class.
        btn3.setOnClickListener(l -> handleDigit3Click(cen, l));
        Button btn4 = cen.button4;
        btn4.setOnClickListener(new CalculatorClickListener(cen, 1));
        Button btn5 = cen.button5;
        btn5.setOnClickListener(new CalculatorFilesListener(cen, 1));
        Button btn6 = cen.button6;
        btn6.setOnClickListener(new CalculatorActionListener(cen, 1));
        Button btn7 = cen.button7;
        btn7.setOnClickListener(new CalculatorFriendsListener(cen, 1));
        Button btn8 = cen.button8;
        btn8.setOnClickListener(new CalculatorTransferListener(cen, 1));
        Button btn9 = cen.button9;
        btn9.setOnClickListener(new CalculatorFriendsOpListener(cen, 1));
        Button btn0 = cen.button0;
        btn0.setOnClickListener(new CalculatorFilesListener(cen, 0));
        imb.setOnClickListener(new CalculatorActionListener(cen, 0));
        Button bad = cen.buttonAdd;
        bad.setOnClickListener(new CalculatorFriendsListener(cen, 0));
        Button bs = cen.buttonSub;
        bs.setOnClickListener(new CalculatorTransferListener(cen, 0));
        Button bm = cen.buttonMul;
        bm.setOnClickListener(new CalculatorFriendsOpListener(cen, 0));
        Button bdiv = cen.buttonDivision;
        bdiv.setOnClickListener(l -> handleDivideClick(cen, l));
        Button beq = cen.buttonEqual;
        beq.setOnClickListener(new OperationsActionListener(cen, 0));
        Button beqc = cen.buttonC;
        beqc.setOnClickListener(new CalculatorNavListener(cen, 0));
        Button bdp = cen.button10;
        bdp.setOnClickListener(new OperationsNavListener(cen, 0));
        return v;
    }

    /**
     * Setters write the fields with no checks. The operator handlers set first, operation and
     * bresult together, so changing one alone can leave digit input blocked or an operator
     * unapplied.
     */
    public final void setBresult(boolean value) {this.bresult = value;}
    public final void setBtnCalcOK(Button button) {this.btnCalcOK = button;}
    public final void setButton0(Button button) {this.button0 = button;}
    public final void setButton1(Button button) {this.button1 = button;}
    public final void setButton10(Button button) {this.button10 = button;}
    public final void setButton2(Button button) {this.button2 = button;}
    public final void setButton3(Button button) {this.button3 = button;}
    public final void setButton4(Button button) {this.button4 = button;}
    public final void setButton5(Button button) {this.button5 = button;}
    public final void setButton6(Button button) {this.button6 = button;}
    public final void setButton7(Button button) {this.button7 = button;}
    public final void setButton8(Button button) {this.button8 = button;}
    public final void setButton9(Button button) {this.button9 = button;}
    public final void setButtonAdd(Button button) {this.buttonAdd = button;}
    public final void setButtonC(Button button) {this.buttonC = button;}
    public final void setButtonDivision(Button button) {this.buttonDivision = button;}
    public final void setButtonEqual(Button button) {this.buttonEqual = button;}
    public final void setButtonMul(Button button) {this.buttonMul = button;}
    public final void setButtonSub(Button button) {this.buttonSub = button;}
    /**
     * The field is a boxed Double, so a null passed here makes getDResult return null.
     */
    public final void setDResult(Double dd) {this.dResult = dd;}
    public final void setFirst(boolean value) {this.first = value;}
    public final void setMAddition(boolean value) {this.mAddition = value;}
    public final void setMDivision(boolean value) {this.mDivision = value;}
    public final void setMMultiplication(boolean value) {this.mMultiplication = value;}
    public final void setMSubtract(boolean value) {this.mSubtract = value;}
    public final void setMValueOne(float value) {this.mValueOne = value;}
    public final void setMValueTwo(float value) {this.mValueTwo = value;}
    public final void setOperation(boolean value) {this.operation = value;}
    public final void setTvPreResult(TextView textView) {this.tvPreResult = textView;}
    public final void setTvResult(TextView textView) {this.tvResult = textView;}
}
