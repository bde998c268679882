/*
 * Exercises AutoCompleteView, a dropdown field, both standalone and inside a TextInputLayout. The
 * tests cover choosing a popup row, widening the field to its widest row within a width limit, and
 * taking the hint from the layout. setUp builds the field with a three-row adapter whose last row
 * is long. A test calls attach when the field needs the layout as its parent, because both the
 * width and the hint depend on that parent.
 */
package com.briribex.easy.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.dropdown.AutoCompleteView;

public class AutoCompleteViewTest extends AppTestBase {

    /**
     * This row has to measure wider than the unattached field, because the width test relies on
     * it.
     */
    private static final String LONG = "A rather long dropdown row that is much wider than an empty field";

    private Activity activity;
    private TextInputLayout layout;
    private AutoCompleteView field;
    private ArrayAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout = new TextInputLayout(activity);
        layout.setHint("Category");
        field = new AutoCompleteView(activity, null);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"Animals", "Colours", LONG});
        field.setAdapter(adapter);
    }

    private void attach() {
        // -2 is WRAP_CONTENT for both dimensions, so the field's own measurement decides its size.
        layout.addView(field, new LinearLayout.LayoutParams(-2, -2));
        layout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        activity.setContentView(layout, new FrameLayout.LayoutParams(-2, -2));
        // Runs the pending main-looper work so that layout and posted tasks finish before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures the given view with an AT_MOST width and an unbounded height, then always returns
     * the field's measured width, whichever view was passed in.
     */
    private int measureAtMost(View view, int limit) {
        view.measure(MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return field.getMeasuredWidth();
    }

    private int rowWidth() {
        // Position 2 is the LONG row, and measuring it unbounded gives its natural width.
        View row = adapter.getView(2, null, layout);
        row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return row.getMeasuredWidth();
    }

    @Test
    public void pickingRowFillsFieldCallsListenerAndClosesPopup() {
        attach();
        int[] clicked = {-1};
        field.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        field.popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.popup.isShowing());

        // Row 1 is Colours, so the field must take that text, report position 1 to the listener
        // and close the popup.
        field.popup.performItemClick(1);

        assertEquals("Colours", field.getText().toString());
        assertEquals(1, clicked[0]);
        assertFalse(field.popup.isShowing());
    }

    @Test
    public void fieldWidensToWidestRowWithinLimitOnlyInsideLayout() {
        int standalone = measureAtMost(field, 5000);
        int row = rowWidth();
        // Before attach, the field is narrower than the long row, so any later widening must come
        // from the layout.
        assertTrue("row " + row + " vs field " + standalone, standalone < row);

        attach();
        int wide = measureAtMost(field, 5000);
        assertTrue("field " + wide + " vs row " + row, wide >= row);
        assertTrue(wide < 5000);
        // A limit one pixel under the row width is taken exactly: a row of 600 gives a field of
        // 599.
        assertEquals(row - 1, measureAtMost(field, row - 1));
    }

    @Test
    public void hintComesFromLayout() {
        attach();
        // The field's own hint is ignored in favour of the layout's hint, which stays enabled.
        field.setHint("Own hint");
        assertTrue(layout.isHintEnabled());
        assertEquals("Category", field.getHint().toString());
    }
}
