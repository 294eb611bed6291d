/*
 * Lets the user reorder notebooks by hand or open the automatic sort dialog. reloadItems fills an
 * in-memory list of item views from the notebook query, and the panel mirrors that list; move-up
 * and move-down swap neighbours in the list and then rebuild the panel. OK writes positions 1..n
 * to the database and notifies orderChangeListener. The sort settings are held in three fields
 * that the dismiss listener writes back to preferences on every dismissal, so changes made through
 * the sort dialog survive only when OK re-reads them from preferences first.
 */
package com.renvetor.stylenote;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class NotebookOrderingDialog extends Dialog implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, OnMoveDownListener, OnMoveUpListener {
    private final String tag = getClass().getName();
    /**
     * Must be set before the user presses OK, because it is called without a null check.
     */
    public NotebookOrderingListener orderChangeListener;
    SharedPreferences preferences;
    LinearLayout itemPanel;
    Button okButton, cancelButton, sortButton;
    /**
     * Item views in display order; refreshItemPanel rebuilds the panel from this list after every
     * move.
     */
    ArrayList<NotebookOrderItemView> items = new ArrayList<NotebookOrderItemView>();
    /**
     * Copies of the three sort preferences, loaded in onCreate and written back by savePreferences
     * when the dialog is dismissed.
     */
    boolean alwaysSortAutomatically = false;
    int sortBy = 0;
    boolean ascending = true;

    public NotebookOrderingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.notebook_ordering_dialog);
        setTitle(StringResources.order_notebook_dialog_title);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        alwaysSortAutomatically = preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false);
        sortBy = preferences.getInt("notebook_sort_sort_by", 0);
        ascending = preferences.getBoolean("notebook_sort_ascendingly_or_descendingly", true);

        itemPanel = (LinearLayout) findViewById(ViewIds.notebook_ordering_item_panel);
        okButton = (Button) findViewById(ViewIds.ok_button);
        cancelButton = (Button) findViewById(ViewIds.cancel_button);
        sortButton = (Button) findViewById(ViewIds.sort_button);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);

        setOnDismissListener(new NotebookOrderingDismissListener(this));

        if (!StyleNoteApplication.store.isEnabled()) {
            // Without the store enabled, the sort button is labelled with the pro suffix, and
            // clicking it does not open the sort dialog.
            sortButton.setText(sortButton.getText() + " " + getContext().getString(StringResources.bracket_pro));
        }

        this.reloadItems();
    }

    @Override
    public void onClick(View view) {
        if (view == this.okButton) { //ok button
            // Refreshes the fields from preferences so the write-back on dismiss keeps whatever
            // the sort dialog saved.
            alwaysSortAutomatically = this.preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false);
            sortBy = this.preferences.getInt("notebook_sort_sort_by", 0);
            ascending = this.preferences.getBoolean("notebook_sort_ascendingly_or_descendingly", true);
            // Order is saved before the listener is notified, so a listener that reads the
            // database sees the new order.
            this.saveOrder();
            this.orderChangeListener.onOrderChanged();
            this.dismissDialog();
        } else if (view == this.cancelButton) { //cancel button
            this.dismissDialog();
        } else if (view == this.sortButton) { //sort button
            if (StyleNoteApplication.store.isEnabled()) {
                this.showSortDialog();
            } else {
                // Passes the pro-only message resource and the name of the blocked action to the
                // store instead of opening the sort dialog.
                StyleNoteApplication.store.setStyleName(getContext(), StringResources.dialog_text_this_feature_available_in_pro_only, "showSortDialog");
            }
        }

    }

    @Override
    public void onMoveUp(long notebookId) {
        // Reads the preference rather than the field, so a change saved by the sort dialog takes
        // effect while this dialog is still open.
        if (!this.preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false)) {
            for (int i = 0; i < items.size(); i++) {
                if (notebookId == items.get(i).notebookId) {
                    if (i == 0) {
                        Toast.makeText(getContext(), getContext().getString(StringResources.warning_cannot_move_notebook_up), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    long upperOrder = items.get(i).notebookOrder;
                    long lowerOrder = items.get(i - 1).notebookOrder;
                    // If either order value equals Long.MAX_VALUE, nothing moves and the panel is
                    // not rebuilt.
                    if (upperOrder == Long.MAX_VALUE || lowerOrder == Long.MAX_VALUE) return;

                    NotebookOrderItemView upperItem = items.get(i);
                    NotebookOrderItemView lowerItem = items.get(i - 1);
                    // Removing the higher index first keeps i - 1 valid. For [A, B, C] with B at i
                    // = 1, the steps give [A, C], [C], [B, C], then [B, A, C].
                    this.items.remove(i);
                    this.items.remove(i - 1);
                    this.items.add(i - 1, upperItem);
                    this.items.add(i, lowerItem);

                    // These swapped values only live in memory; saveOrder replaces them with list
                    // positions on OK.
                    upperItem.notebookOrder = lowerOrder;
                    lowerItem.notebookOrder = upperOrder;

                    break;
                }
            }

            // Also runs when no item has the id, rebuilding the panel unchanged.
            this.refreshItemPanel();
        } else {
            Toast.makeText(getContext(), StringResources.toast_you_have_to_disable_automatic_sorting, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMoveDown(long notebookId) {
        if (!this.preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false)) {
            for (int i = 0; i < this.items.size(); i++) {
                if (notebookId == items.get(i).notebookId) {
                    if (i == this.items.size() - 1) {
                        Toast.makeText(getContext(), getContext().getString(StringResources.warning_cannot_move_notebook_down), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    long upperOrder = items.get(i).notebookOrder;
                    long lowerOrder = items.get(i + 1).notebookOrder;
                    // Mirrors onMoveUp but guards against Long.MIN_VALUE. For [A, B, C], moving B
                    // down gives [A, B], [A], [A, C], then [A, C, B].
                    if (upperOrder == Long.MIN_VALUE || lowerOrder == Long.MIN_VALUE) return;

                    NotebookOrderItemView upperItem = items.get(i);
                    NotebookOrderItemView lowerItem = items.get(i + 1);
                    this.items.remove(i + 1);
                    this.items.remove(i);
                    this.items.add(i, lowerItem);
                    this.items.add(i + 1, upperItem);

                    upperItem.notebookOrder = lowerOrder;
                    lowerItem.notebookOrder = upperOrder;

                    break;
                }
            }

            this.refreshItemPanel();
        } else {
            Toast.makeText(getContext(), StringResources.toast_you_have_to_disable_automatic_sorting, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("notebook_sort_always_sort_automatically_is_enabled")
                || key.equals("notebook_sort_sort_by")) {
        } else if (key.equals("notebook_sort_ascendingly_or_descendingly")) {
        }
    }

    private void showSortDialog() {
        NotebookSortDialog dialog = new NotebookSortDialog(getContext());
        // After the sort dialog's OK, the callback reloads the list from the notebook query, which
        // runs after the new settings were loaded into the controller.
        dialog.callback = new NotebookSortDialogCallbackImpl(this);
        dialog.show();
    }

    private void saveOrder() {
        for (int i = 0; i < this.items.size(); i++) {
            NotebookOrderItemView item = items.get(i);
            // Positions are renumbered from 1 in list order, so three items get 1, 2 and 3
            // whatever their previous values. Each item is written separately.
            item.notebookOrder = i + 1;
            StyleNoteApplication.controller.updateNotebookOrder(item.notebookId, item.notebookOrder);
        }
    }

    final void savePreferences() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notebook_sort_always_sort_automatically_is_enabled", alwaysSortAutomatically);
        editor.putInt("notebook_sort_sort_by", sortBy);
        editor.putBoolean("notebook_sort_ascendingly_or_descendingly", ascending);
        // commit writes synchronously, so the controller reloads its sort settings from the values
        // just stored.
        editor.commit();

        StyleNoteApplication.controller.loadNotebookSortSettings();
    }

    private void dismissDialog() {
        try {
            // Any exception from dismiss is printed and swallowed.
            this.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final void reloadItems() {
        // Both the list and the panel are emptied so repeated reloads do not duplicate items; a
        // null cursor leaves them empty.
        this.items.clear();
        this.itemPanel.removeAllViews();

        Cursor cursor = StyleNoteApplication.controller.queryNotebookList();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    this.addNotebookItem(
                            cursor.getLong(cursor.getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getInt(cursor.getColumnIndex("locked")) == 1,
                            cursor.getLong(cursor.getColumnIndex("notebook_order")),
                            cursor.getLong(cursor.getColumnIndex("created_time")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private void refreshItemPanel() {
        this.itemPanel.removeAllViews();

        for (int i = 0; i < this.items.size(); i++) {
            itemPanel.addView(this.items.get(i));
        }

    }

    private void addNotebookItem(long id, String name, boolean locked, long order, long created) {
        NotebookOrderItemView itemView = new NotebookOrderItemView(this.getContext(), id, name, order, created);
        // Only a locked column value of exactly 1 picks the locked icon.
        itemView.setIcon(locked ? DrawableResources.locked_notebook_item_menu_icon : DrawableResources.notebook_item_menu_icon);
        // This dialog handles both move callbacks for every item.
        itemView.moveUpListener = this;
        itemView.moveDownListener = this;
        itemView.bindButtonListeners();

        this.items.add(itemView);
        this.itemPanel.addView(itemView);
    }
}
