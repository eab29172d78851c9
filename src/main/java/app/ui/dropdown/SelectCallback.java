/*
 * Receives the chosen row's position, title and type from DropdownPopup.
 */
package app.ui.dropdown;

public interface SelectCallback {

    void onItemSelected(int position, String title, int type);
}
