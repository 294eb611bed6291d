/*
 * Error handler for the body editor that rebuilds it in place. Given the failed editor's text and
 * cursor position, it removes the old view and inserts a fresh StyleNoteEditText at the same child
 * index with the same toggle buttons, padding and layout. It then reloads the text, reapplies the
 * activity's styles and read-only state, and restores the cursor after a short post. It registers
 * itself on the new editor, so a later error repeats the swap.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

class EditorRecreator implements OnErrorListener {
    final StyleNoteEditorActivity activity;
    final OnEditedAtAllListener listener;

    EditorRecreator(StyleNoteEditorActivity activity, OnEditedAtAllListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // Replaces the failed editor with a fresh one holding the same text
    @Override
    public void onError(CharSequence text, int position) {
        ViewGroup parent = (ViewGroup) this.activity.bodyEditText.getParent();
        // The index is taken before removal so the new view returns to the same slot among its
        // siblings.
        int i = parent.indexOfChild(this.activity.bodyEditText);
        parent.removeView(this.activity.bodyEditText);
        // The detached old view is kept only so its padding can be copied.
        StyleNoteEditText oldEditText = this.activity.bodyEditText;
        this.activity.bodyEditText = new StyleNoteEditText(this.activity);
        this.activity.bodyEditText.setToggleButtons(this.activity.boldButton, this.activity.italicButton, this.activity.underlineButton, this.activity.strikethroughButton, this.activity.bulletPointButton);
        this.activity.bodyEditText.setOnErrorListener(this);
        // Width is MATCH_PARENT and height WRAP_CONTENT, with a transparent background and top
        // gravity.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity.bodyEditText.setLayoutParams(layoutParams);
        this.activity.bodyEditText.setBackgroundColor(Color.TRANSPARENT);
        this.activity.bodyEditText.setGravity(Gravity.TOP);
        // The OR keeps the view's default input type bits and adds sentence capitals and
        // multi-line entry.
        this.activity.bodyEditText.setInputType(this.activity.bodyEditText.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.activity.bodyEditText.setPadding(oldEditText.getPaddingLeft(), oldEditText.getPaddingTop(), oldEditText.getPaddingRight(), oldEditText.getPaddingBottom());
        parent.addView(this.activity.bodyEditText, i);
        this.activity.bodyEditText.setText(text);
        // Runs after setText and the re-add, so the styles land on the new view and its content.
        this.activity.applyTextStyles();
        if (this.activity.readOnly) {
            this.activity.bodyEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | this.activity.bodyEditText.getInputType());
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.bodyEditText.getWindowToken(), 0);
            this.activity.bodyEditText.isTextEditor = false;
        } else {
            this.activity.bodyEditText.isTextEditor = true;
        }
        this.activity.registerForContextMenu(this.activity.bodyEditText);
        this.activity.bodyEditText.setOnEditedAtAllListener(this.listener);
        // The 1 ms post lets the new view finish being added before the selection is set; new
        // Handler() binds to this thread's looper.
        new Handler().postDelayed(new RestoreSelectionRunnable(this, position, text), 1L);
    }
}
