/*
 * Drives the main activity's backup features end to end: HTML, snb2 and old snb export and import,
 * Dropbox upload and download, scheduled backups at start, and the free-build transfer prompt.
 * start() points the backup path at a fresh folder under the app files before launching main, so
 * every export lands there. The helpers chain menu clicks, the format chooser and the file
 * browser, and read results from alerts and toasts. Most tests first delete the seeded notes and
 * then expect three notes back.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.renvetor.common.FileBrowserActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupSyncTest {
	StyleNoteMainActivity main;
	SharedPreferences prefs;
	File folder;

	@Before
	public void start() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backups");
		folder.mkdirs();
		// commit() writes the path at once, before the activity launches, and the trailing slash
		// lets a file name be appended directly.
		prefs.edit().putString("backup_path", folder.getAbsolutePath() + "/").commit();
		main = Screens.launchMain();
	}

	int noteCount() {
		// Only the first notebook is counted, since that is where the three seeded notes live.
		return StyleNoteApplication.controller.getNoteIds(main.notebookIds.get(0)).size();
	}

	void deleteAllNotes() {
		// getNoteIds yields untyped elements, so each id is cast to Long before deletion.
		for (Object id : StyleNoteApplication.controller.getNoteIds(main.notebookIds.get(0))) {
			StyleNoteApplication.controller.deleteNote((Long) id);
		}
	}

	/**
	 * The format is a row index in the chooser that the export menu opens. The file path is the
	 * alert text after its first newline; for example, "Backup written to\n/x/backups/a.html"
	 * gives /x/backups/a.html, which must sit directly in the test folder.
	 */
	File export(int format) {
		shadowOf(main).clickMenuItem(ViewIds.export_menu_item);
		Screens.pick(format);
		Screens.waitUntil(() -> Screens.alertMessage().startsWith("Backup written to"));
		String message = Screens.alertMessage();
		File file = new File(message.substring(message.indexOf('\n') + 1));
		assertTrue(message, file.isFile());
		assertEquals(folder.getAbsolutePath(), file.getParentFile().getAbsolutePath());
		Screens.alert().dismiss();
		return file;
	}

	/**
	 * Chooses the file in the file browser that the import menu row opens, then answers keep and
	 * no settings.
	 */
	void importFile(int format, File file) {
		shadowOf(main).clickMenuItem(ViewIds.import_menu_item);
		Screens.pick(format);
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(FileBrowserActivity.class.getName(), browse.getComponent().getClassName());
		FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, browse).setup().get();
		ListView list = (ListView) browser.findViewById(ViewIds.list);
		// Rows are maps keyed by "name". If several rows match, the last one wins, and row stays
		// -1 if none match.
		int row = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if (file.getName().equals(((java.util.Map) list.getItemAtPosition(i)).get("name"))) {
				row = i;
			}
		}
		list.performItemClick(null, row, row);
		assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
		// The browser was built on its own, so its result intent is passed back to main by hand.
		shadowOf(main).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
	}

	/**
	 * Each click answers whichever alert is showing, so the second click reaches the prompt that
	 * appears only after the first is answered.
	 */
	void replaceWithoutSettings() {
		Screens.click(Screens.alert(), DialogInterface.BUTTON_NEGATIVE);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void htmlExportImportsBackItsNotes() throws Exception {
		// An extra notebook with no notes is added so the export also covers an empty notebook.
		StyleNoteApplication.controller.insertNotebook("Empty", -1, 0, 0, 0L, 0L, 9L, 0, null);
		File file = export(0);
		assertTrue(file.getName().endsWith(".html"));
		deleteAllNotes();
		importFile(0, file);
		replaceWithoutSettings();
		Screens.waitUntil(() -> "Done".equals(Screens.toast()));
		Screens.settle(main);
		assertEquals(3, main.noteItemPanel.getChildCount());
		assertEquals("Welcome to StyleNote", MainScreenTest.title(main.noteViews.get(0)));

		// The junk file is written into the backups folder so the file browser lists it.
		File junk = new File(folder, "junk.html");
		try (FileWriter out = new FileWriter(junk)) {
			out.write("not a backup");
		}
		importFile(0, junk);
		replaceWithoutSettings();
		Screens.waitUntil(() -> Screens.toast() != null && Screens.toast().startsWith("This is not a valid backup file"));

		// a backup that lost the end of a note's body says a part is missing
		String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
		try (FileWriter out = new FileWriter(junk)) {
			out.write(text.replaceFirst("<!--NOTEBODYEND", ""));
		}
		importFile(0, junk);
		replaceWithoutSettings();
		Screens.waitUntil(() -> Screens.toast() != null && Screens.toast().endsWith("missing:\nexpectedNumberOfNotebooks"));
	}

	@Test
	public void snb2ExportWithAMasterPasswordAsksItOnImport() {
		// With a master password set and the first notebook locked, the snb2 export prompts for
		// "pw".
		MainScreenOptionsTest.setMasterPassword("pw");
		StyleNoteApplication.controller.updateNotebookLocked(main.notebookIds.get(0), 1);
		main.reloadNotebooks();
		main.syncNavigationSelection();
		Screens.settle(main);
		shadowOf(main).clickMenuItem(ViewIds.export_menu_item);
		Screens.pick(1);
		Screens.answer(Screens.alert(), "pw");
		Screens.waitUntil(() -> Screens.alertMessage().startsWith("Backup written to"));
		String message = Screens.alertMessage();
		File file = new File(message.substring(message.indexOf('\n') + 1));
		assertTrue(file.getName().endsWith(".snb2"));
		deleteAllNotes();
		importFile(1, file);
		replaceWithoutSettings();
		// A wrong password shows a toast and restores nothing, so the count stays 0.
		Screens.answer(Screens.alert(), "wrong");
		assertEquals("Incorrect password", Screens.toast());
		assertEquals(0, noteCount());
		importFile(1, file);
		replaceWithoutSettings();
		Screens.answer(Screens.alert(), "pw");
		Screens.waitUntil(() -> "Done".equals(Screens.toast()));
		// Restored notes may land in the first notebook or a second one, so the counts of both are
		// summed.
		assertEquals(3, StyleNoteApplication.controller.getNoteIds(main.notebookIds.get(0)).size()
				+ (main.notebookIds.size() > 1 ? StyleNoteApplication.controller.getNoteIds(main.notebookIds.get(1)).size() : 0));
	}

	@Test
	public void oldSnbBackupRestoresTheDatabase() {
		File file = new File(folder, "old.snb");
		// The old format is written directly through BackupHelper, and its import is not followed
		// by the keep and settings prompts.
		assertTrue(BackupHelper.writeEncryptedBackup(main, prefs, true, file.getAbsolutePath()));
		deleteAllNotes();
		importFile(2, file);
		Screens.waitUntil(() -> "Done".equals(Screens.toast()));
		Screens.settle(main);
		assertEquals(3, noteCount());
	}

	@Test
	public void dropboxLoginUploadAndDownload() {
		DropboxSync.dropboxClient = null; // the client is static and outlives other tests' logins
		shadowOf(main).clickMenuItem(ViewIds.sync_with_dropbox_menu_item);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		// The login flag is set before leaving. The pause and resume stand in for returning from
		// the login, after which an access token must be stored.
		assertTrue(prefs.getBoolean("__efb__dropbox_login_in_process", false));
		main.onPause();
		main.onResume();
		assertTrue(prefs.getString("dropbox_v2_access_token_key", null) != null);

		shadowOf(main).clickMenuItem(ViewIds.sync_with_dropbox_menu_item);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		Screens.waitUntil(() -> Screens.alertMessage().startsWith("Uploaded to Dropbox"));
		// The uploaded copy is checked under the folder named by the stylenote.dropbox.dir system
		// property.
		assertTrue(new File(System.getProperty("stylenote.dropbox.dir"),
				"backup/manual-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html").isFile());

		deleteAllNotes();
		shadowOf(main).clickMenuItem(ViewIds.sync_with_dropbox_menu_item);
		// The neutral button leads to the download dialog, whose checkbox is cleared before
		// confirming.
		Screens.click(Screens.alert(), DialogInterface.BUTTON_NEUTRAL);
		((android.widget.CheckBox) shadowOf(Screens.alert()).getView().findViewById(ViewIds.check_box)).setChecked(false);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		Screens.waitUntil(() -> Screens.alertMessage().startsWith("Downloaded from Dropbox"));
		Screens.settle(main);
		assertEquals(3, noteCount());
	}

	@Test
	public void scheduledBackupRunsWhenDueAtStart() {
		// With this schedule, a last backup 13 days old starts no backup (the folder stays empty),
		// while 15 days triggers one.
		prefs.edit().putLong("last_auto_backup_time", System.currentTimeMillis() - 13L * 24 * 3600 * 1000)
				.putString("auto_backup_schedule", "1440").commit();
		Screens.launchMain();
		assertEquals(0, folder.list().length);
		prefs.edit().putLong("last_auto_backup_time", System.currentTimeMillis() - 15L * 24 * 3600 * 1000).commit();
		Screens.launchMain();
		Screens.waitUntil(() -> folder.list().length == 1);
		assertTrue(folder.list()[0].startsWith("ScheduledAutoBackup-"));
		Screens.waitUntil(() -> Screens.toast() != null && Screens.toast().startsWith("Scheduled backup written"));
	}

	@Test
	public void theFreeBuildDoesNotAskTheTransferQuestion() {
		// The transfer flag is set, yet the free build shows no alert and leaves the flag true.
		prefs.edit().putBoolean("is_free_to_pro_ask_for_transfer", true).commit();
		Screens.launchMain();
		assertEquals(null, Screens.alert());
		assertTrue(prefs.getBoolean("is_free_to_pro_ask_for_transfer", false));
	}
}
