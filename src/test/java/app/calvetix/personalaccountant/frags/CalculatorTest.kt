package app.calvetix.personalaccountant.frags

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.calvetix.personalaccountant.R
import app.calvetix.personalaccountant.R.id.*
import app.calvetix.personalaccountant.TestApp
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    @Test
    fun calculatesEditsAndCopies() {
        val a = TestApp.startFiles("calc@example.com")
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(nav_fragmentCalculator, 0)
        TestApp.idle()
        val v = TestApp.current(a).requireView()
        val res = v.findViewById<TextView>(tvResult)
        val pre = v.findViewById<TextView>(tvPreResult)
        fun press(vararg ids: Int): String {
            ids.forEach { v.findViewById<View>(it).performClick() }
            return res.text.toString()
        }

        assertEquals("15.0", press(btn1, btn2, btnAdd, btn3, btnEqual))
        assertEquals("12+3", pre.text.toString())
        // After = digits and the point are ignored; an operator takes the result on.
        assertEquals("15.0", press(btn4, btnPoint))
        assertEquals("10.0", press(btnSub, btn5, btnEqual))
        assertEquals("15.0-5", pre.text.toString())
        press(btnCalcOK)
        val clip = a.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("10.0", clip.getItemAt(0).text.toString())

        assertEquals("42.0", press(btnClear, btn7, btnMul, btn6, btnEqual))
        assertEquals("2.25", press(btnClear, btn9, btnDev, btn4, btnEqual))
        assertEquals("-2.0", press(btnClear, btn8, btnSub, btn1, btn0, btnEqual))
        assertEquals("8-10", pre.text.toString())

        // C clears both lines; an operator on an empty line is ignored.
        assertEquals("", press(btnClear, btnAdd, btnMul))
        assertEquals("", pre.text.toString())
        // A second point in one number is ignored; backspace drops the last character.
        assertEquals("2.5", press(btn2, btnPoint, btn5, btnPoint))
        assertEquals("2.", press(imbBackDel))
        // C also drops a pending operator; a lone point copies without a fault.
        assertEquals("5", press(btnClear, btn1, btn2, btnAdd, btnClear, btn5, btnEqual))
        press(btnClear, btnPoint, btnCalcOK)
        assertEquals(".", a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }
}
