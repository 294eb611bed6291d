/*
 * Layout listener that, on each global layout pass, compares the watched view's height with its
 * root view's height to judge whether the soft keyboard is up. It hides the bottom buttons and ad
 * area while the keyboard is up and shows them otherwise.
 */
package com.renvetor.stylenote;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StyleNoteEditorActivity activity;
    final View view;

    KeyboardVisibilityListener(StyleNoteEditorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // A large height difference means the soft keyboard is shown
        if (this.view.getRootView().getHeight() - this.view.getHeight() > 150) {
            this.activity.bottomButtonsLayout.setVisibility(View.GONE);
            this.activity.adViewLayout.setVisibility(View.GONE);
        } else {
            // Differences of 150 pixels or less land here; for example, a root of 1920 and a view
            // of 1850 give 70.
            this.activity.bottomButtonsLayout.setVisibility(View.VISIBLE);
            this.activity.adViewLayout.setVisibility(View.VISIBLE);
        }
    }
}
