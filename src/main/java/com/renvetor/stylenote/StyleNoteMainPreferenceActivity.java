/*
 * Builds the settings UI from one preference XML and shows the nested PreferenceScreens by calling
 * setPreferenceScreen itself. Each sub-entry's click listener gets a target screen, showScreen
 * records it in currentScreen, and the back key returns to mainScreen. Pro and free builds are
 * told apart by removing one of two parallel sets of preferences during creation. While the
 * activity is resumed, every preference change re-applies styles to an embedded note preview. The
 * backup folder is chosen in a file browser started with request code 191, and its result is
 * written to the backup_path preference.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetor.common.FileBrowserActivity;

import java.util.List;

public class StyleNoteMainPreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	SharedPreferences prefs;
	/**
	 * The screen now shown; it is compared by identity with mainScreen on back and with
	 * defaultNoteScreen for the preview overlays.
	 */
	PreferenceScreen currentScreen;
	
	/**
	 * Sub-screens looked up by key in the same XML; each is opened through a click listener wired
	 * in onCreate.
	 */
	PreferenceScreen mainScreen;
	PreferenceScreen notebookScreen;
	PreferenceScreen defaultNoteScreen;
	PreferenceScreen editorScreen;
	PreferenceScreen securityScreen;
	PreferenceScreen autoBackupScreen;
	
	/**
	 * Preview overlays that showScreen makes visible only while defaultNoteScreen is current.
	 */
	FrameLayout transparentSquaresBlock;
	TextView previewTextBlock;
	LinearLayout notePreviewBlock;
	NoteItemView previewView;
	
	private final String className = getClass().getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every key looked up below must exist in this XML or layout, because each result is cast
		// and dereferenced without a null check.
		addPreferencesFromResource(XmlIds.style_note_main_preference);
		setContentView(LayoutIds.style_note_main_preference);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		mainScreen = (PreferenceScreen) findPreference("main_preference_screen");
		defaultNoteScreen = (PreferenceScreen) findPreference("default_note_preference_screen");
		notebookScreen = (PreferenceScreen) findPreference("notebook_preference_screen");
		editorScreen = (PreferenceScreen) findPreference("editor_preference_screen");
		securityScreen = (PreferenceScreen) findPreference("security_preference_screen");
		autoBackupScreen = (PreferenceScreen) findPreference("auto_backup_preference_screen");
	    // Each sub-entry opens its screen inside this activity, which is how showScreen and
	    // onKeyDown know the current screen.
	    findPreference("notebook_sub_preference").setOnPreferenceClickListener(screenClickListener(notebookScreen));
	    findPreference("default_note_sub_preference").setOnPreferenceClickListener(screenClickListener(defaultNoteScreen));
	    findPreference("editor_sub_preference").setOnPreferenceClickListener(screenClickListener(editorScreen));
	    findPreference("security_sub_preference").setOnPreferenceClickListener(screenClickListener(securityScreen));
	    findPreference("auto_backup_sub_preference").setOnPreferenceClickListener(screenClickListener(autoBackupScreen));

	    findPreference("master_password").setOnPreferenceClickListener(new SetMasterPasswordClickListener(this));
	    findPreference("reset_master_password").setOnPreferenceClickListener(new ResetPasswordClickListener(this));
	    
	    findPreference("copyright").setOnPreferenceClickListener(urlClickListener(getResources().getString(StringResources.renvetor_creations_url)));
	    findPreference("faq").setOnPreferenceClickListener(urlClickListener(getResources().getString(StringResources.renvetor_faq_url)));
	    
	    // A simple & naive way to check for the existence of the market app
	    // just to see if we have a market to get the URL from.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renvetor.stylenote"));
	    // An empty result means nothing handles market: URIs, so the http listing URL is used
	    // instead; the same result decides the pro URL here and for the donation block.
	    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
	    String url = (activities.size() == 0) ? "http://market.android.com/details?id=com.renvetor.stylenote" : "market://details?id=com.renvetor.stylenote"; 
	    Preference ratePreference = findPreference("rate");
	    ratePreference.setOnPreferenceClickListener(urlClickListener(url));
	    
		// A simple & naive way to check for the existence of the market app
		// just to see if we have a market to get the URL from.
	    url = "market://details?id=com.renvetor.stylenote.pro";
	    url = (activities.size() == 0) ? "http://market.android.com/details?id=com.renvetor.stylenote.pro" : url;
	    Preference proUpgradePreference = findPreference("pro_upgrade");
        proUpgradePreference.setOnPreferenceClickListener(urlClickListener(url));
        
	    // Pro builds drop the upgrade entry from the about category.
	    if (StyleNoteApplication.store.isPro()) {
	    	ratePreference.setOnPreferenceClickListener(urlClickListener(url));
	    	((PreferenceCategory)findPreference("about_category")).removePreference(proUpgradePreference);
	    }
	    
	    findPreference("readme").setOnPreferenceClickListener(new ReadmeClickListener(this));
	    findPreference("instructions").setOnPreferenceClickListener(new InstructionsClickListener(this));
	    findPreference("backup_path").setOnPreferenceClickListener(new BackupPathClickListener(this));
	    findPreference("auto_backup_where").setOnPreferenceClickListener(new AutoBackupWhereClickListener(this));
	    findPreference("auto_backup_backup_to_dropbox").setOnPreferenceClickListener(new ProFeatureClickListener(this));
	    findPreference("auto_backup_backup_to_dropbox_free").setOnPreferenceClickListener(new AutoBackupDropboxFreeClickListener(this));
	    findPreference("auto_backup_schedule_free").setOnPreferenceClickListener(new AutoBackupScheduleFreeClickListener(this));
	    findPreference("margin_around_a_note_item_free").setOnPreferenceClickListener(new MarginProFeatureClickListener(this));
	    findPreference("note_item_highlighting_border_size_free").setOnPreferenceClickListener(new BorderSizeProFeatureClickListener(this));    
	    findPreference("note_item_highlighting_border_color_free").setOnPreferenceClickListener(new BorderColorProFeatureClickListener(this));

	    // Now deal with the free vs. full version flags for various preferences.
	    PreferenceCategory autoBackupCategory = (PreferenceCategory) findPreference("auto_backup_preference_category");
	    // Pro and free variants share a category and differ by the _free suffix; exactly one of
	    // each pair is kept, and the _free entries keep the click listeners set above.
	    if (StyleNoteApplication.store.isPro()) {
	    	autoBackupCategory.removePreference(findPreference("auto_backup_schedule_free"));
	    	autoBackupCategory.removePreference(findPreference("auto_backup_backup_to_dropbox_free"));
		} else {
	    	autoBackupCategory.removePreference(findPreference("auto_backup_schedule"));
	    	autoBackupCategory.removePreference(findPreference("auto_backup_backup_to_dropbox"));
		}
	    
	    // Same pairing for the note list margin, border size and border color.
	    PreferenceCategory advancedCustomizationCategory = (PreferenceCategory) findPreference("advanced_note_list_customization_preference_category");
	    if (StyleNoteApplication.store.isPro()) {
	    	advancedCustomizationCategory.removePreference(findPreference("margin_around_a_note_item_free"));
	    	advancedCustomizationCategory.removePreference(findPreference("note_item_highlighting_border_size_free"));
	    	advancedCustomizationCategory.removePreference(findPreference("note_item_highlighting_border_color_free"));
		} else {
	    	advancedCustomizationCategory.removePreference(findPreference("margin_around_a_note_item"));
	    	advancedCustomizationCategory.removePreference(findPreference("note_item_highlighting_border_size"));
	    	advancedCustomizationCategory.removePreference(findPreference("note_item_highlighting_border_color"));
		}
	    
	    // Widget scrolling is offered only from Honeycomb (API 11) on; on older versions the
	    // checkbox is removed.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		} else {
		    PreferenceCategory homeScreenWidgetCategory = (PreferenceCategory) findPreference("homescreen_widget_preference_category");
		    homeScreenWidgetCategory.removePreference(findPreference("is_enable_widget_scrolling"));
		}

	    findPreference("default_note_preference_load_template").setOnPreferenceClickListener(new LoadTemplatePreferenceClickListener(this));
	    findPreference("default_note_preference_save_template").setOnPreferenceClickListener(new SaveTemplatePreferenceClickListener(this));	    
	    
		// The donation block links to the pro listing, using the market or http URL chosen by the
		// same check.
		url = (activities.size() == 0) ? "http://market.android.com/details?id=com.renvetor.stylenote.pro" : "market://details?id=com.renvetor.stylenote.pro";
		((LinearLayout) findViewById(ViewIds.donation_text_block)).setOnClickListener(new OpenLinkClickListener(this,url));
		
	    notePreviewBlock = (LinearLayout) findViewById(ViewIds.note_preview_block);
        previewView  = StyleNoteApplication.store.createNotePreview(this);
        // createNotePreview may return null, in which case the preview block stays empty.
        if (previewView != null) {
        	notePreviewBlock.addView(previewView);
        }
		
		// The smaller donation block is always hidden on this screen.
		findViewById(ViewIds.smaller_donation_text_block).setVisibility(View.GONE);

		transparentSquaresBlock = (FrameLayout) findViewById(ViewIds.transparent_squares_block);
		previewTextBlock = (TextView) findViewById(ViewIds.preview_text_block);
        
		// Starting on mainScreen sets currentScreen before any back key or preference change
		// arrives.
		showScreen(mainScreen);
		
		refreshPreview();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with stopTracking in onStop.
		AnalyticsTracker.startTracking(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.stopTracking(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The listener is registered only between onResume and onPause, so changes made while
		// paused trigger no preview refresh or widget broadcast from here.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		prefs.registerOnSharedPreferenceChangeListener(this);
		
		// The flag marks a Dropbox login started before leaving this activity. If
		// finishDropboxLogin reports success, the flag is still set and the build is pro, Dropbox
		// auto-backup is switched on and startDropboxLogin is called.
		if (prefs.getBoolean("__efb__dropbox_login_in_process", false)) {
		    if (DropboxSync.finishDropboxLogin(this, prefs)) {
		    	if (prefs.getBoolean("__efb__dropbox_login_in_process", false)) {
		    		if (StyleNoteApplication.store.isPro()) {
		    	    	SharedPreferences.Editor editor = prefs.edit();
		    	    	editor.putBoolean("auto_backup_is_backup_to_dropbox", true);
		    	    	editor.commit();
		    			StyleNoteApplication.store.startDropboxLogin(this, prefs);
		    		}
		    	}
		    }
		}
		// The flag is cleared on every resume, whether or not the login completed, so the block
		// above acts at most once for each time the flag is set.
		prefs.edit().remove("__efb__dropbox_login_in_process").commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on any sub-screen returns to mainScreen and consumes the key; on mainScreen the key
		// falls through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (currentScreen != mainScreen) {
						showScreen(mainScreen);
						return true;
					}
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 191 is the request code used by openBackupFolderBrowser. Only RESULT_OK is handled: a
		// cancelled browser leaves backup_path unchanged, and an OK result without a
		// directory_path extra shows the failure toast.
		if (requestCode == 191 && resultCode == Activity.RESULT_OK) {
			String result = null;
			Bundle bundle = data.getExtras();
			if (bundle != null) result = bundle.getString("directory_path");
			if (result != null) {				
				SharedPreferences.Editor editor = prefs.edit();
		    	editor.putString("backup_path", result);
		    	editor.commit();
			} else {
				Toast.makeText(this, getString(StringResources.toast_operation_failed), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Every change refreshes the preview, whatever the key; only the widget scrolling key also
		// broadcasts an update to all widgets.
		refreshPreview();
		if (key.equals("is_enable_widget_scrolling")) {
            Intent updateIntent = new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE_ALL");
            sendBroadcast(updateIntent);
		}
	}

	public void showScreen(PreferenceScreen screen) {
		// currentScreen must be set first because both visibility checks read it.
		currentScreen = screen;
		transparentSquaresBlock.setVisibility(currentScreen == defaultNoteScreen ? View.VISIBLE : View.GONE);
		previewTextBlock.setVisibility(currentScreen == defaultNoteScreen ? View.VISIBLE : View.GONE);
		setPreferenceScreen(currentScreen);
	}
	
	private OnPreferenceClickListener screenClickListener(PreferenceScreen screen) {
		return new OpenPreferenceScreenClickListener(this, screen);
	}

	private OnPreferenceClickListener urlClickListener(String url) {
		return new OpenWebsiteClickListener(this, url);
	}

	/**
	 * Shows the message with a single buy button; debugInformation is passed on to
	 * BuyProClickListener.
	 */
	final void showProDialog(String message, String debugInformation) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener listener = new BuyProClickListener(this, this, debugInformation);
		builder.setMessage(message)
		.setPositiveButton(StringResources.get_pro, listener)
		.show();
	}

	final void showLoadTemplateDialog() {
		// The default template list (NoteStyle.DEFAULT_LIST) is comma separated, with six
		// pipe-separated numbers per style. Its first entry matches, value for value and in order,
		// the title and body defaults used in createNote.
		NoteStyleAdapter adapter = new NoteStyleAdapter(this,
				NoteStyle.parseList(prefs.getString("style_template", NoteStyle.DEFAULT_LIST)));
		// Rows come from the stored style_template list, or from the default list when none is
		// saved. -1 leaves no row checked, and a selection goes to TemplateSelectClickListener,
		// which receives the same adapter.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(StringResources.load_style_template_menu_item))
		.setCancelable(true).setSingleChoiceItems(adapter, -1,
				new TemplateSelectClickListener(this, adapter)).show();
	}
		
	final void showSaveTemplateDialog() {
		// Lists the same stored templates as the load dialog, but a chosen row goes to
		// SaveTemplateClickListener.
		NoteStyleAdapter adapter = new NoteStyleAdapter(this,
				NoteStyle.parseList(prefs.getString("style_template", NoteStyle.DEFAULT_LIST)));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(StringResources.save_style_template_menu_item_description))
		.setCancelable(true).setSingleChoiceItems(adapter, -1,
				new SaveTemplateClickListener(this, adapter)).show();
	}

	private void refreshPreview() {
		// Posts the style-applying runnable to the UI thread; when called on that thread,
		// runOnUiThread runs it at once.
		runOnUiThread(new ApplyNoteStylesRunnable(this));
	}
	
	/**
	 * Called by the backup path listener; the chosen folder comes back in onActivityResult under
	 * request code 191.
	 */
	final void pickBackupPath() {
		openBackupFolderBrowser();
	}

	private void openBackupFolderBrowser() {
		// The browser opens at the current backup folder from BackupHelper, in directory-choosing
		// save mode, with its labels passed as localized strings.
		String backupFolderPath = BackupHelper.getBackupFolderPath(true, prefs);
		Intent intent = new Intent(this, FileBrowserActivity.class);
		intent.putExtra("description", getString(StringResources.text_select_backup_path));
		intent.putExtra("current_location", getString(StringResources.file_browser_text_current_browsing_location));
		intent.putExtra("go_back_to_the_parent_directory", getString(StringResources.file_browser_text_go_back_to_the_parent_directory));
		intent.putExtra("save_button_text", getString(StringResources.file_browser_text_save_button));
		intent.putExtra("is_save_mode", true);
		intent.putExtra("is_choose_directory_mode", true);
		intent.putExtra("home_directory", backupFolderPath);
		intent.putExtra("filter", ".nothingShouldShow");
	    // This request code must match the check in onActivityResult.
	    startActivityForResult(intent, 191);		
	}

}
