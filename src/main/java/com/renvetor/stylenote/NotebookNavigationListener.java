/*
 * Reacts to picks in the notebook navigation spinner. Indexes below notebookIds.size() are
 * notebooks: a locked one, when a master password is set, first asks for it in a dialog handled by
 * MasterPasswordConfirmListener and WrongPasswordCancelListener; any other notebook is selected,
 * reloaded and colored at once. Later indexes are matched against the last six spinner items,
 * which open search, rename, create, delete, more options, or show all notes. needsReload is
 * cleared on each notebook path, and while set it skips the switch tracking event and the password
 * prompt.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.format.DateUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;

class NotebookNavigationListener implements ActionBar.OnNavigationListener {
	final StyleNoteMainActivity activity;

	NotebookNavigationListener(StyleNoteMainActivity activity) {
		this.activity = activity;
	}

	public boolean onNavigationItemSelected(int index, long id) {
		// Action items are matched from the end of notebookSpinnerItems, e.g. with 10 items size-6
		// is index 4; an index here that matches none of the six does nothing.
		if (index >= activity.notebookIds.size()) {
			if (index == activity.notebookSpinnerItems.size() - 6) {
				activity.chooseSearchNotebooks();
				AnalyticsTracker.trackEvent("Main", "notebookMenu,searchNote");
			}
			else if (index == activity.notebookSpinnerItems.size() - 5) {
				activity.showRenameNotebookDialog();
				AnalyticsTracker.trackEvent("Main", "notebookMenu,rename");	
			}
			else if (index == activity.notebookSpinnerItems.size() - 4) {
				activity.showCreateNotebookDialog();
				AnalyticsTracker.trackEvent("Main", "notebookMenu,create");
			}
			else if (index == activity.notebookSpinnerItems.size() - 3) {
				activity.showDeleteNotebookDialog();
				AnalyticsTracker.trackEvent("Main", "notebookMenu,delete");	
			}
			else if (index == activity.notebookSpinnerItems.size() - 2) {
				activity.showMoreOptions();
				AnalyticsTracker.trackEvent("Main", "notebookMenu,moreNotebookOptions");
			}
			else if (index == activity.notebookSpinnerItems.size() - 1) {
				// When selectedNotebookId is already -3 this calls showAllNotes; otherwise both
				// selections become -1, notes reload and the panel takes the
				// notebook_background_color preference.
				if (activity.selectedNotebookId == -3L) {
					activity.showAllNotes();
				}
				else {
					activity.needsReload = false;
					activity.selectedNotebookId = -1L;
					activity.selectedNoteId = -1L;
					activity.reloadNotes();
					activity.noteItemPanel.setBackgroundColor(activity.prefs.getInt("notebook_background_color", -5197648));
				}
			}
		}
		else {
			long notebookId = activity.notebookIds.get(index);
			boolean lockedNotebook = false;
			// A notebook counts as locked if its id appears anywhere in lockedNotebookIds.
			for (int i = 0; i < activity.lockedNotebookIds.size(); i++) {
				if (notebookId == activity.lockedNotebookIds.get(i)) {
					lockedNotebook = true; // Need to confirm password
				}
			}
			String masterPassword = activity.prefs.getString("master_password", "");
			// No switch event is tracked while needsReload is set.
			if (!activity.needsReload) {
				AnalyticsTracker.trackEvent("Main", "notebookMenu,switch");
			}
			// The prompt needs all three: a locked notebook, needsReload not set, and a non-empty
			// master password; with needsReload set a locked notebook opens without asking.
			if (lockedNotebook && !activity.needsReload && !masterPassword.equals(""))
			{
				// Need to confirm password
				activity.needsReload = false;
				EditText passwordInput = new EditText(activity);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				// Selection is left to MasterPasswordConfirmListener, which gets the notebook id
				// and the index for the color lookup.
				AlertDialog dialog = new AlertDialog.Builder(activity)
				.setIcon(DrawableResources.locked_notebook_item_menu_icon)
				.setTitle((String)activity.notebookItems.get(index).get("name"))
				.setMessage(activity.getString(StringResources.question_master_password))
				.setView(passwordInput)
				.setPositiveButton(android.R.string.ok,
						new MasterPasswordConfirmListener(this, passwordInput, notebookId, index))
						.setOnCancelListener(new WrongPasswordCancelListener(this))
						.show();
				// The dialog window exists only after show(), so the keyboard mode is set here to
				// show the keyboard for the password field.
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
			}
			else {
				activity.needsReload = false;
				activity.selectedNotebookId = notebookId;
				activity.selectedNoteId = -1L;
				activity.reloadNotes();

				// notebookColors is indexed by spinner position, parallel to notebookIds.
				activity.noteItemPanel.setBackgroundColor(activity.notebookColors.get(index));
				
				// A locked notebook with no password opens directly. The warning shows at most
				// once a day.
				if (lockedNotebook && masterPassword.equals("") && AppLaunchUtils.isIntervalElapsed(activity.prefs, "__efb__notebook_locked_but_no_password_warning", DateUtils.DAY_IN_MILLIS))
				{
					Toast.makeText(activity, StringResources.warning_notebook_locked_but_no_password, Toast.LENGTH_LONG).show();
				}
			}
		}
		return true;
	}
}
