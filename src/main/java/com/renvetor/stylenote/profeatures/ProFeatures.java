/*
 * Serves as a StorageBackend whose status checks all report false and whose lookups and settings
 * hooks return fixed values or do nothing. saveNote turns the entered text into styled spans on a
 * NoteItemView preview. The color picker and setStyleName open an upsell dialog whose get-pro
 * button hands a feature label to BuyProClickListener.
 */
package com.renvetor.stylenote.profeatures;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import com.renvetor.common.ColorChangeListener;
import com.renvetor.stylenote.DropboxSync;
import com.renvetor.stylenote.NoteItemView;
import com.renvetor.stylenote.R;
import com.renvetor.stylenote.StorageBackend;

public class ProFeatures implements StorageBackend {

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isPro() {
		return false;
	}

	@Override
	public boolean isProVersion() {
		return false;
	}

	@Override
	public boolean hasDonated() {
		return false;
	}

	@Override
	public boolean isFreeToPro() {
		return false;
	}

	@Override
	public void startDropboxLogin(Context context, SharedPreferences prefs) {
		DropboxSync.startDropboxLogin(context, prefs);
	}

	@Override
	public NoteItemView createNotePreview(Context context) {
		// Id 0 and the no-op callbacks make the preview ignore taps and long presses.
		return new NoteItemView(context, 0L, new NoOpClickCallback(this),
				new NoOpLongClickCallback(this));
	}

	@Override
	public void resetPreferences(Context context) {

	}

	@Override
	public void refresh() {

	}

	@Override
	public int getSizeForKey(String key) {
		return 0;
	}

	@Override
	public int getIndexByName(String name) {
		return 0;
	}

	@Override
	public void saveNote(Context context, NoteItemView noteView,
			String title, int titleSize, int titleColor, int titleBackgroundColor, String body,
			int bodySize, int bodyColor, int bodyBackgroundColor) {
		// Title and body must be non-null, since equals is called on them; an empty string is
		// replaced by the default text.
		if (title.equals(""))
			title = context.getString(R.string.default_note_title);
		if (body.equals(""))
			body = context.getString(R.string.default_note_body);
		// Text is parsed as HTML, so <b>x</b> becomes a bold span; the null image getter and tag
		// handler leave images and unknown tags to the framework defaults.
		noteView.titleText = Html.fromHtml(title, null, null);
		noteView.titleSize = titleSize;
		noteView.titleColor = titleColor;
		noteView.titleBgColor = titleBackgroundColor;
		noteView.bodyText = Html.fromHtml(body, null, null);
		noteView.bodySize = bodySize;
		noteView.bodyColor = bodyColor;
		noteView.bodyBgColor = bodyBackgroundColor;
		noteView.bindView(null, false);
	}

	@Override
	public void applyStyleSpan(NoteItemView noteView, int titleOrBody,
			int style, int on) {

	}

	@Override
	public void showColorPicker(Context context, int preference,
			ColorChangeListener listener) {
		// The preference and listener are not read; the user gets the pro prompt instead of a
		// picker.
		setStyleName(context,
				R.string.dialog_text_custom_notebook_background_color_feature_available_in_pro,
				"setNotebookBackgroundColor");
	}

	@Override
	public void applyPreferences(Context context,
			SharedPreferences sharedPreferences) {

	}

	@Override
	public String formatLabel(boolean titleOrBody, int preferencesResourceId,
			boolean value) {
		return "notebook_order";
	}

	@Override
	public int getIndexForKey(String key) {
		return 0;
	}

	@Override
	public int getSelectedIndex() {
		return 3;
	}

	@Override
	public void setStyleName(final Context context, final int stringId, String value) {
		// Shows the message for stringId with a single get-pro button; value is passed on as the
		// feature label that is logged when that button is pressed.
		new AlertDialog.Builder(context)
        .setMessage(context.getString(stringId))
        .setPositiveButton(R.string.get_pro, new BuyProClickListener(this, context, value))
        .show();
	}
}
