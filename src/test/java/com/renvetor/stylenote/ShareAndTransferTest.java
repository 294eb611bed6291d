/*
 * Robolectric tests of how content leaves and enters the app. Shared text is taken in by the share
 * receiver activity and becomes a note in a notebook the user picks. The free-to-pro transfer runs
 * as a chain of services and broadcasts: the starting service announces the transfer to the pro
 * package, a GO broadcast starts the free transfer service, and that service answers with READY
 * and a file or with FAIL. A fake pro package is installed with a signature that matches this
 * app's or not; only the matching one is expected to receive anything.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareAndTransferTest {
	/**
	 * Prefix shared by every broadcast action in the transfer, joined with names such as
	 * "FREE_TO_PRO_TRANSFER_GO".
	 */
	static final String ACTION = "com.renvetor.stylenote.action.";

	/**
	 * Builds a send of plain text with a subject and a body, checks that this app's receiver is
	 * the first activity resolving plain-text sends, and starts the receiver with that intent.
	 */
	ActivityController<StyleNoteShareIntentReceiverActivity> share(String action) {
		Intent send = new Intent(action).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Shopping")
				.putExtra(Intent.EXTRA_TEXT, "milk & eggs");
		List<android.content.pm.ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0);
		assertEquals(StyleNoteShareIntentReceiverActivity.class.getName(), receivers.get(0).activityInfo.name);
		return Robolectric.buildActivity(StyleNoteShareIntentReceiverActivity.class, send).setup();
	}

	@Test
	public void sharedTextBecomesANoteInTheChosenNotebook() {
		StyleNoteMainActivity main = Screens.launchMain();
		// The main screen is paused while the share runs and resumed afterwards, as when the user
		// leaves and comes back.
		main.onPause();
		StyleNoteShareIntentReceiverActivity receiver = share(Intent.ACTION_SEND).get();
		// Picks the first notebook in the chooser, which saves the note and opens the editor on
		// it.
		Screens.pick(0);
		Intent editor = shadowOf(receiver).getNextStartedActivity();
		assertEquals(StyleNoteEditorActivity.class.getName(), editor.getComponent().getClassName());
		Cursor note = StyleNoteApplication.controller.queryNote(editor.getLongExtra("_id", -1));
		assertEquals("Shopping", note.getString(note.getColumnIndex("title_content")));
		// The body is stored with '&' escaped as "&amp;".
		assertEquals("milk &amp; eggs", note.getString(note.getColumnIndex("body_content")));
		note.close();
		main.onResume();
		Screens.settle(main);
		// After resuming, the main screen is expected to list four note items, the shared note
		// included.
		assertEquals(4, main.noteItemPanel.getChildCount());
	}

	@Test
	public void cancellingSavesNothingAndNoActionIsRefused() {
		// Notes in notebook 1 before the share, so the cancel can be shown to add none.
		int notes = StyleNoteApplication.controller.getNoteIds(1).size();
		StyleNoteShareIntentReceiverActivity receiver = share(Intent.ACTION_SEND).get();
		// Cancelling the notebook chooser must finish the receiver and save nothing.
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(receiver.isFinishing());
		assertEquals(notes, StyleNoteApplication.controller.getNoteIds(1).size());

		StyleNoteShareIntentReceiverActivity empty = Robolectric.buildActivity(StyleNoteShareIntentReceiverActivity.class,
				new Intent()).setup().get();
		assertTrue(empty.isFinishing());
		assertEquals("The shared content could not be received", Screens.toast());
	}

	/**
	 * Installs the pro app, signed like this one or not.
	 */
	static void installPro(boolean sameSignature) {
		// Gives this app one signature and installs a package named as the pro app, with the same
		// signature or a different one.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Signature ours = new Signature("0a0b0c");
		shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] { ours };
		PackageInfo pro = new PackageInfo();
		pro.packageName = "com.renvetor.stylenote.pro";
		pro.signatures = new Signature[] { sameSignature ? ours : new Signature("0d0e0f") };
		shadowOf(pm).installPackage(pro);
	}

	/**
	 * Every broadcast the application has sent so far, in order, including those sent by the tests
	 * themselves.
	 */
	static List<Intent> broadcasts() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}

	@Test
	public void theProAppGetsTheTransferFile() {
		installPro(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The starting service is addressed by explicit component.
		Intent start = new Intent().setComponent(new ComponentName("com.renvetor.stylenote",
				"com.renvetor.stylenote.StyleNoteFreeToProFreeTransferStartingService"));
		// onHandleIntent is called directly, so the service's work runs on the test thread before
		// the next line.
		Robolectric.buildService(StyleNoteFreeToProFreeTransferStartingService.class, start).create().get().onHandleIntent(start);
		// The last broadcast is the starting service's announcement, addressed only to the pro
		// package.
		Intent received = broadcasts().get(broadcasts().size() - 1);
		assertEquals(ACTION + "FREE_TO_PRO_TRANSFER_REQUEST_RECEIVED", received.getAction());
		assertEquals("com.renvetor.stylenote.pro", received.getPackage());

		// The GO broadcast is expected to start the free transfer service, which is then run by
		// hand.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACTION + "FREE_TO_PRO_TRANSFER_GO"));
		ShadowLooper.idleMainLooper();
		Intent go = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(StyleNoteFreeToProTransferFreeService.class.getName(), go.getComponent().getClassName());
		Robolectric.buildService(StyleNoteFreeToProTransferFreeService.class, go).create().get().onHandleIntent(go);
		Intent ready = broadcasts().get(broadcasts().size() - 1);
		assertEquals(ACTION + "FREE_TO_PRO_TRANSFER_READY", ready.getAction());
		// READY carries the path of a written file and the preferences as a HashMap.
		assertTrue(new File(ready.getStringExtra("file_path")).isFile());
		assertTrue(ready.getSerializableExtra("prefs") instanceof java.util.HashMap);

		// With external storage unmounted, the same service answers with FAIL.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Robolectric.buildService(StyleNoteFreeToProTransferFreeService.class, go).create().get().onHandleIntent(go);
		Intent fail = broadcasts().get(broadcasts().size() - 1);
		assertEquals(ACTION + "FREE_TO_PRO_TRANSFER_FAIL", fail.getAction());
		// the pro side hands the failure on to its service, which ends the waiting transfer
		new StyleNoteFreeToProTransferProReceiver().onReceive(RuntimeEnvironment.getApplication(), fail);
		Intent failed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(StyleNoteFreeToProTransferProService.class.getName(), failed.getComponent().getClassName());
		assertEquals(fail.getAction(), failed.getAction());
	}

	@Test
	public void aProAppWithAnotherSignatureGetsNothing() {
		// With another signature, nothing may be sent to the pro app.
		installPro(false);
		int before = broadcasts().size();
		Intent start = new Intent();
		Robolectric.buildService(StyleNoteFreeToProFreeTransferStartingService.class, start).create().get().onHandleIntent(start);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ACTION + "FREE_TO_PRO_TRANSFER_GO"));
		ShadowLooper.idleMainLooper();
		// One more broadcast is only the test's own GO, so the starting service sent nothing and
		// GO started no service.
		assertEquals(before + 1, broadcasts().size());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
