/*
 * Browses the file system from the home_directory extra, or from "/" when that extra is missing or
 * empty. navigateTo lists a folder, fills the entries list and the visible rows in the same order,
 * and records the folder in history. onItemClick reads entries by position to open a folder, fill
 * in the save name, or return a file. Labels come from the intent extras. The result stays
 * RESULT_CANCELED until a choice sets RESULT_OK.
 */
package com.renvetor.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetor.stylenote.DrawableResources;
import com.renvetor.stylenote.LayoutIds;
import com.renvetor.stylenote.StringResources;
import com.renvetor.stylenote.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists the folders and the files that end with the "filter" extra. It returns the chosen file as
 * "path", a save name in the current folder ("is_save_mode") as "path", or the current folder
 * ("is_choose_directory_mode") as "directory_path", with RESULT_OK.
 */
public class FileBrowserActivity extends Activity implements AdapterView.OnItemClickListener {

	boolean chooseDirectoryMode;
	String currentDirectory;
	EditText fileNameEdit;
	String filter;
	final ArrayList<String> history = new ArrayList<String>();

	private String parentText;
	private TextView locationView;
	private String locationText;
	private final ArrayList<File> entries = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.file_browser);
		setResult(RESULT_CANCELED);
		Intent intent = getIntent();
		// Lower-cased because file names are lower-cased before the endsWith test. With no filter,
		// every name matches, so all files are listed.
		filter = intent.getStringExtra("filter") == null ? "" : intent.getStringExtra("filter").toLowerCase();
		chooseDirectoryMode = intent.getBooleanExtra("is_choose_directory_mode", false);
		parentText = intent.getStringExtra("go_back_to_the_parent_directory");
		locationText = intent.getStringExtra("current_location");
		((TextView) findViewById(ViewIds.description)).setText(intent.getStringExtra("description"));
		locationView = (TextView) findViewById(ViewIds.current_location);
		fileNameEdit = (EditText) findViewById(ViewIds.file_name_edit_text);
		View fileNameBlock = findViewById(ViewIds.file_name_block);
		// Save mode keeps the name block. In directory mode only the edit field is hidden, and the
		// save button stays.
		if (intent.getBooleanExtra("is_save_mode", false)) {
			if (chooseDirectoryMode) {
				fileNameEdit.setVisibility(View.GONE);
			}
			if (intent.getStringExtra("save_button_text") != null) {
				((TextView) findViewById(ViewIds.file_name_save_button)).setText(intent.getStringExtra("save_button_text"));
			}
			findViewById(ViewIds.file_name_save_button).setOnClickListener(new SaveClickListener(this));
		} else {
			fileNameBlock.setVisibility(View.GONE);
		}
		findViewById(ViewIds.shortcuts_button).setOnClickListener(new ShowFileListListener(this));
		findViewById(ViewIds.enter_path_button).setOnClickListener(new ShowPathDialogListener(this));
		((ListView) findViewById(ViewIds.list)).setOnItemClickListener(this);
		String home = intent.getStringExtra("home_directory");
		navigateTo(home == null || home.equals("") ? "/" : home);
	}

	void navigateTo(String path) {
		File directory = new File(path);
		// listFiles returns null when the path is not a readable folder. In that case the toast
		// shows and the previous listing stays on screen.
		File[] files = directory.listFiles();
		if (files == null) {
			Toast.makeText(this, StringResources.file_browser_toast_directory_cannot_be_read, Toast.LENGTH_LONG).show();
			return;
		}
		currentDirectory = directory.getAbsolutePath();
		// Removing and then inserting at 0 keeps history free of duplicates, with the newest
		// folder first. For example, [/a, /b] after visiting /b becomes [/b, /a].
		history.remove(currentDirectory);
		history.add(0, currentDirectory);
		locationView.setText(locationText + " " + currentDirectory);
		// File ordering is lexicographic by path, so within one folder entries sort by name, with
		// folders and files mixed.
		Arrays.sort(files);
		entries.clear();
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// The root has no parent, so the back row is left out there. Everywhere else, entry 0 is
		// the parent, which keeps entries aligned with rows.
		if (directory.getParentFile() != null) {
			entries.add(directory.getParentFile());
			rows.add(row(parentText, DrawableResources.file_browser_back_icon));
		}
		for (File file : files) {
			// Folders always appear. Files appear only when their lower-cased name ends with the
			// filter.
			if (file.isDirectory() || file.getName().toLowerCase().endsWith(filter)) {
				entries.add(file);
				rows.add(row(file.getName(), file.isDirectory() ? DrawableResources.file_browser_folder_icon
						: DrawableResources.file_browser_file_icon));
			}
		}
		((ListView) findViewById(ViewIds.list)).setAdapter(new SimpleAdapter(this, rows,
				LayoutIds.file_browser_icon_listview_item, new String[] { "name", "icon" },
				new int[] { ViewIds.text, ViewIds.icon }));
	}

	/**
	 * The keys "name" and "icon" match the from-array handed to SimpleAdapter.
	 */
	private static HashMap<String, Object> row(String name, int icon) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("name", name);
		row.put("icon", icon);
		return row;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes entries, which navigateTo filled in the same order as the rows.
		File file = entries.get(position);
		if (file.isDirectory()) {
			navigateTo(file.getAbsolutePath());
		} else if (fileNameEdit.isShown()) {
			fileNameEdit.setText(file.getName());
		} else {
			setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
			finish();
		}
	}

	/**
	 * True only for a non-blank name that contains neither kind of slash and is not "." or "..".
	 */
	boolean isValidName(String name) {
		return name.trim().length() > 0 && !name.contains("/") && !name.contains("\\") && !name.equals(".")
				&& !name.equals("..");
	}

	void returnFilePath() {
		String name = fileNameEdit.getText().toString();
		// Strips a typed extension so it is not doubled. With filter ".html", "Notes.HTML" becomes
		// "Notes", which is saved as "Notes.html".
		if (name.toLowerCase().endsWith(filter)) {
			name = name.substring(0, name.length() - filter.length());
		}
		setResult(RESULT_OK, new Intent().putExtra("path", new File(currentDirectory, name + filter).getAbsolutePath()));
		finish();
	}

	void returnDirectory() {
		// A trailing slash is appended, e.g. /sdcard/notes becomes /sdcard/notes/.
		setResult(RESULT_OK, new Intent().putExtra("directory_path", currentDirectory + "/"));
		finish();
	}
}
