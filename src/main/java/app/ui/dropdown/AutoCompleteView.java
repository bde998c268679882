/*
 * A text field whose choices appear in a modal ListPopupWindow anchored below it. The constructor
 * builds that popup and gives it a DropdownItemClickListener, which writes the picked item back
 * through applySelection and then closes the popup. setAdapter keeps the popup on the same adapter
 * as the field. getHint and onMeasure both look up the nearest enclosing TextInputLayout: getHint
 * uses the layout's hint, and onMeasure uses the layout to widen the field to fit its widest row
 * plus the layout's end icon. showDropDown shows this popup instead of the superclass dropdown
 * while touch exploration is on.
 */
package app.ui.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.briribex.easy.english.R;

import java.util.Locale;

public class AutoCompleteView extends AppCompatAutoCompleteTextView {

    /**
     * Upper limit on how many adapter rows one onMeasure pass inflates and measures, which keeps
     * long lists cheap to measure.
     */
    private static final int MAX_ITEMS_MEASURED = 15;

    /**
     * Shared with DropdownItemClickListener, which reads the popup's selection and dismisses it
     * after a pick.
     */
    public final ListPopupWindow popup;

    /**
     * Reused by every onMeasure pass to receive the popup background's padding, so measuring does
     * not allocate a new Rect each time.
     */
    public final Rect popupPadding = new Rect();

    public final AccessibilityManager accessibilityManager;

    public AutoCompleteView(Context context, AttributeSet attrs) {
        // The context is wrapped with any theme overlay from attrs before the superclass gets it,
        // so getContext() then returns the themed context that the attributes and the popup below
        // are built from.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
        Context themedContext = getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                attrs,
                com.google.android.material.R.styleable.MaterialAutoCompleteTextView,
                R.attr.autoCompleteTextViewStyle,
                R.style.Widget_AppCompat_AutoCompleteTextView);
        // An inputType of none removes the key listener, so text cannot be typed and changes
        // through selection instead.
        if (typedArray.hasValue(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType)
                && typedArray.getInt(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType, InputType.TYPE_NULL) == InputType.TYPE_NULL) {
            setKeyListener(null);
        }
        // showDropDown checks this to see whether touch exploration is on.
        accessibilityManager = (AccessibilityManager) themedContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        popup = new ListPopupWindow(themedContext, null, R.attr.listPopupWindowStyle, 0);
        popup.setModal(true);
        popup.setAnchorView(this);
        // The popup does not need to interact with the input method.
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.setAdapter(getAdapter());
        // Clicks set the text without filtering, pass the event to any listener set on this field,
        // and then close the popup.
        popup.setOnItemClickListener(new DropdownItemClickListener(this));
        typedArray.recycle();
    }

    /**
     * Passing false to setText keeps the new text from running the adapter's filter, which would
     * open suggestions again.
     */
    public static void applySelection(AutoCompleteView dropdownView, Object selectedItem) {
        dropdownView.setText(dropdownView.convertSelectionToString(selectedItem), false);
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = getTextInputLayout();
        // When the enclosing layout's hint is enabled, the hint comes from the layout, not from this
        // field.
        if (textInputLayout != null && textInputLayout.isHintEnabled()) {
            return textInputLayout.getHint();
        }
        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = getTextInputLayout();
        // On devices reporting manufacturer "meizu", the field gets an empty hint when the
        // layout's hint is enabled and the field has no hint of its own.
        if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null && Build.MANUFACTURER
                .toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Widen to fit the widest dropdown item plus the end icon, within the given limit
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // This stays -1 when there is no adapter or no layout. Then max(viewWidth, -1) keeps
            // the superclass width, which is still capped at the AT_MOST size.
            int measuredWidth = -1;
            int viewWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout textInputLayout = getTextInputLayout();
            if (adapter != null && textInputLayout != null) {
                measuredWidth = 0;
                // UNSPECIFIED, so rows report their natural size.
                int itemWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int itemHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                // The window starts at the popup's selection, or at 0 when the popup is hidden.
                // The next two steps cap it at 15 rows and move start back so the window stays
                // full near the end. Example: with 40 rows and selection 30, start is 30, end is
                // 40, start becomes 25, and rows 25 to 39 are measured.
                int start = Math.max(
                        0,
                        (
                                popup.isShowing() ? popup.getSelectedItemPosition() : -1));
                int end = Math.min(adapter.getCount(), start + MAX_ITEMS_MEASURED);
                start = Math.max(0, end - MAX_ITEMS_MEASURED);
                // One row view is passed back to the adapter as its convertView. It is reset to
                // null when the view type changes, so getView never receives a recycled view of
                // another type.
                View itemView = null;
                int itemViewType = 0;
                for (int i = start; i < end; i++) {
                    int currentItemViewType = adapter.getItemViewType(i);
                    if (currentItemViewType != itemViewType) {
                        itemViewType = currentItemViewType;
                        itemView = null;
                    }
                    itemView = adapter.getView(
                            i,
                            itemView,
                            textInputLayout);
                    // Rows without layout params get WRAP_CONTENT on both sides before they are
                    // measured.
                    if (itemView.getLayoutParams() == null) {
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    itemView.measure(itemWidthSpec, itemHeightSpec);
                    measuredWidth = Math.max(measuredWidth, itemView.getMeasuredWidth());
                }

                // The popup background's left and right padding is added so rows fit inside the
                // popup frame as well as in the field.
                Drawable popupBackground = popup.getBackground();
                if (popupBackground != null) {
                    popupBackground.getPadding(popupPadding);
                    measuredWidth += popupPadding.left + popupPadding.right;
                }

                // Adds room for the layout's end icon, which sits on top of the field's text area.
                measuredWidth += textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth();
            }
            // Example: measured width 200, widest row plus extras 320, AT_MOST size 300. The field
            // becomes min(max(200, 320), 300) = 300.
            setMeasuredDimension(
                    Math.min(Math.max(viewWidth, measuredWidth), MeasureSpec.getSize(widthMeasureSpec)),
                    getMeasuredHeight());
        }
    }

    /**
     * Walks up the parent chain and returns the nearest TextInputLayout ancestor, or null when
     * none is found, for example before the view is attached.
     */
    public final TextInputLayout getTextInputLayout() {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // getAdapter() is passed rather than the argument, so the popup lists the same adapter the
        // superclass now holds.
        popup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // Under touch exploration the modal popup is shown directly. Otherwise the superclass's
        // own dropdown is shown.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            popup.show();
        } else {
            super.showDropDown();
        }
    }
}
