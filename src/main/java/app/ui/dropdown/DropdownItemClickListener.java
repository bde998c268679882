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
        // A negative position means the popup's current selection is used instead
        Object selectedItem = position < 0 ? 
                dropdown.popup.isShowing() ? dropdown.popup.getSelectedItem() : null
                : dropdown.getAdapter().getItem(position);
        AutoCompleteView.applySelection(dropdown, selectedItem);
        AdapterView.OnItemClickListener userOnItemClickListener = dropdown.getOnItemClickListener();
        if (userOnItemClickListener != null){
            // Without a row view or a position, the forwarded values come from the popup's selection
            // while it is showing, and are otherwise -1 and Long.MIN_VALUE.
            if (view == null || position < 0) {
                view = dropdown.popup.isShowing() ? dropdown.popup.getSelectedView() : null;
                position = dropdown.popup.isShowing() ? dropdown.popup.getSelectedItemPosition() : -1;
                id = dropdown.popup.isShowing() ? dropdown.popup.getSelectedItemId() : Long.MIN_VALUE;
            }
            userOnItemClickListener.onItemClick(dropdown.popup.getListView(), view, position, id);
        }
        // The popup is closed whether or not a listener is set.
        dropdown.popup.dismiss();
    }
}
