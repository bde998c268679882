package app.ui.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a click on a dropdown row: the chosen item's text goes into the field, the field's own
 * item listener gets the click, and then the popup closes.
 */
public class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    public final AutoCompleteView dropdown;

    public DropdownItemClickListener(AutoCompleteView dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AutoCompleteView autoComplete = dropdown;
        // A negative position means the popup's current selection is used instead
        Object selectedItem = position < 0 ? 
                autoComplete.popup.b() ? autoComplete.popup.d.getSelectedItem() : null
                : autoComplete.getAdapter().getItem(position);
        AutoCompleteView.applySelection(dropdown, selectedItem);
        AdapterView.OnItemClickListener userOnItemClickListener = dropdown.getOnItemClickListener();
        if (userOnItemClickListener != null){
            // Without a row view or a position, the forwarded values come from popup.d's selection
            // when popup.b() is true, and are otherwise -1 and Long.MIN_VALUE.
            if (view == null || position < 0) {
                view = dropdown.popup.b() ? dropdown.popup.d.getSelectedView() : null;
                position = dropdown.popup.b() ? dropdown.popup.d.getSelectedItemPosition() : -1;
                id = dropdown.popup.b() ? dropdown.popup.d.getSelectedItemId() : Long.MIN_VALUE;
            }
            userOnItemClickListener.onItemClick(dropdown.popup.d, view, position, id);
        }
        // The popup is closed whether or not a listener is set.
        dropdown.popup.dismiss();
    }
}
