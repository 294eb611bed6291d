/*
 * Test helpers that start the main screen through its launcher intent and run the Robolectric main
 * looper so that queued work finishes before assertions. waitUntil is the polling loop that settle
 * builds on, adding fixed pauses for background tasks. alert, click, answer and pick act on the
 * newest dialog, and click, answer and pick idle the looper afterwards so their handlers' effects
 * are visible.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts screens as the user does and waits for the work they hand to other threads.
 */
final class Screens {
	static StyleNoteMainActivity launchMain() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Uses the first launcher activity found for the package and fails unless it is the main
		// screen, so tests enter as the launcher does.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name;
		if (!name.equals(StyleNoteMainActivity.class.getName())) {
			throw new AssertionError("launcher is " + name);
		}
		StyleNoteMainActivity activity = Robolectric.buildActivity(StyleNoteMainActivity.class, launcher).setup().get();
		settle(activity);
		return activity;
	}

	/**
	 * Runs the main looper until the condition holds (at most 10 s).
	 */
	static void waitUntil(BooleanSupplier condition) {
		// The deadline is wall-clock time. The condition is checked after every idle, so one that
		// already holds returns after a single idle.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// Sleeping between idles gives other threads time to post their results.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Lets background tasks and the note loaders finish.
	 */
	static void settle(StyleNoteMainActivity activity) {
		// Five rounds, each waiting for the progress dialog to go and then pausing 20 ms, at least
		// 100 ms in all. This way, a task that shows a new progress dialog after another one ends
		// is still waited on.
		for (int i = 0; i < 5; i++) {
			waitUntil(() -> activity.progressDialog == null);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The latest alert dialog that is not a progress dialog.
	 */
	static AlertDialog alert() {
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches newest first. ProgressDialog is an AlertDialog subclass, so it must be excluded
		// by name; returns null when no dialog matches.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog)) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	static String alertMessage() {
		AlertDialog dialog = alert();
		CharSequence message = dialog == null ? null : org.robolectric.Shadows.shadowOf(dialog).getMessage();
		// Returns an empty string when there is no dialog or it has no message.
		return message == null ? "" : message.toString();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Types into the dialog's text field and presses OK.
	 */
	static void answer(AlertDialog dialog, String text) {
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(text);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Picks a row of the latest list picker.
	 */
	static void pick(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(ViewIds.list);
		// Needs the row to be laid out as a child at that position; the position also serves as
		// the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	static String toast() {
		// Idles first, so that a toast posted by pending work is shown before it is read.
		ShadowLooper.idleMainLooper();
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}
}
