/*
 * A single note row in the list. It inflates its own layout, holds the note's text, sizes and
 * colours in public fields, and applies them all in bindView. Callers fill those fields and call
 * setDisplayMode and setNoteFlagString before bindView, because bindView only reads them. Taps on
 * the title block go to TitleBlockClickListener, which can call collapseNote or expandNote. Those
 * methods change visibility at once, rewrite the flag string through
 * StyleNoteApplication.controller and persist it by noteId, so the next bindView shows the same
 * state.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NoteItemView extends LinearLayout {
    private final String logTag = "StyleNote:" + this.getClass().getName();
    /**
     * A negative id makes TitleBlockClickListener ignore the tap entirely, including the note
     * click callback.
     */
    public long noteId;
    NoteClickCallback listener;
    NoteLongClickCallback longClickHandler;

    public Spanned titleText;
    public Spanned bodyText;
    public String dateTimeText;

    public int titleSize;
    public int bodySize;
    public int dateTimeSize;
    public int extraSize;

    public int titleColor;
    public int bodyColor;
    public int dateTimeColor;

    public int titleBgColor;
    public int bodyBgColor;

    /**
     * Both values are in dp; bindView converts them to pixels using the screen density.
     */
    public int marginDp = 2;
    public int paddingDp = 2;

    /**
     * Display mode: 1 shows only the title block, 2 only the body, 4 keeps
     * the title block but hides its text; any other value shows both.
     */
    int displayMode;

    /**
     * Raw flag string of the note.
     */
    public String noteFlags;

    /**
     * The value of this field reflects the content of noteFlags field. It is
     * used to tell if a note is collapsed.
     */
    public int flagState;

    public int highlightColor = 0xffffce63;
    private int normalColor = 0x00000000;

    private TextView titleView;
    private TextView dateTimeView;
    private TextView bodyView;
    private LinearLayout titleBlock;
    /**
     * Package-private so that TitleBlockClickListener can ask whether the body is currently shown.
     */
    LinearLayout bodyBlock;
    private LinearLayout itemBlock;

    public NoteItemView(Context context, long noteId,
                        NoteClickCallback listener, NoteLongClickCallback longClickHandler) {
        super(context);

        this.noteId = noteId;
        this.listener = listener;
        this.longClickHandler = longClickHandler;

        initViews(context);
    }

    /**
     * Inflates the layout into this view, then wires clicks. A tap on the title block can toggle
     * the body; a tap elsewhere goes through NoteItemViewClickListener.
     */
    private void initViews(Context context) {
        LayoutInflater inflater;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as its children, which is
        // why the findViewById calls below can find them.
        inflater.inflate(LayoutIds.note_item_view, this);

        // initialize permanent UI view objects.
        this.titleView = findViewById(ViewIds.note_title_text);
        this.dateTimeView = findViewById(ViewIds.note_date_time_text);
        this.bodyView = findViewById(ViewIds.note_body_text);
        this.titleBlock = findViewById(ViewIds.note_title_block);
        this.bodyBlock = findViewById(ViewIds.note_body_block);
        this.itemBlock = findViewById(ViewIds.note_item_block);

        // The title block gets its own listeners, so taps on it are handled there rather than by
        // the whole-item listeners set on this view.
        this.titleBlock.setOnClickListener(new TitleBlockClickListener(this));
        this.titleBlock.setOnLongClickListener(new TitleBlockLongClickListener(this));
        this.setOnClickListener(new NoteItemViewClickListener(this));
        this.setOnLongClickListener(new NoteItemViewLongClickListener(this));
    }

    /**
     * Copies every field into the views. Call it after the fields, display mode and flag state are
     * set, and again after any of them change, because nothing else copies them over.
     */
    public void bindView(Context context, boolean enableTagLinks) {
        // apply the fields to the views.
        this.titleView.setText(this.titleText);
        this.titleView.setTextSize(this.titleSize);
        this.titleView.setTextColor(this.titleColor);
        this.titleBlock.setBackgroundColor(this.titleBgColor);

        this.dateTimeView.setText(this.dateTimeText);
        this.dateTimeView.setTextSize(this.dateTimeSize);
        this.dateTimeView.setTextColor(this.dateTimeColor);

        this.bodyView.setText(this.bodyText);
        this.bodyView.setTextSize(this.bodySize);
        this.bodyView.setTextColor(this.bodyColor);
        this.bodyBlock.setBackgroundColor(this.bodyBgColor);

        // adjust visual state of the note according to its display mode
        // and flag state.
        if (this.displayMode == 1) {
            // Mode 1 hides the body unless flagState is 1, the value expandNote writes outside
            // mode 3.
            this.titleBlock.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            this.bodyBlock.setVisibility(View.GONE);
            this.bodyView.setVisibility(View.GONE);

            if (this.flagState == 1) {
                this.bodyBlock.setVisibility(View.VISIBLE);
                this.bodyView.setVisibility(View.VISIBLE);
            }
        } else if (this.displayMode == 2) {
            this.titleBlock.setVisibility(View.GONE);
            this.titleView.setVisibility(View.GONE);
            this.bodyBlock.setVisibility(View.VISIBLE);
            this.bodyView.setVisibility(View.VISIBLE);
        } else if (this.displayMode == 4) {
            // Mode 4 ignores flagState. The body is always visible, and the title text is
            // invisible but still takes up its space.
            this.titleBlock.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.INVISIBLE);
            this.bodyBlock.setVisibility(View.VISIBLE);
            this.bodyView.setVisibility(View.VISIBLE);
        } else {
            // Any other mode, including 3, shows both blocks. flagState 2, which collapseNote
            // writes outside mode 1, hides the body.
            this.titleBlock.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            this.bodyBlock.setVisibility(View.VISIBLE);
            this.bodyView.setVisibility(View.VISIBLE);

            if (this.flagState == 2) {
                this.bodyBlock.setVisibility(View.GONE);
                this.bodyView.setVisibility(View.GONE);
            }
        }

        // set padding and margins for each item.
        final float scale = this.getResources().getDisplayMetrics().density;
        int padding;
        int margin;

        // Rounds dp to whole pixels. For example, 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5, which
        // the cast truncates to 3 px.
        padding = (int) (this.paddingDp * scale + 0.5f);
        this.itemBlock.setPadding(padding, padding, padding, padding);
        margin = (int) (this.marginDp * scale + 0.5f);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side margins also add the padding, while top and bottom use half the margin with
        // integer division. With a 3 px margin and 3 px padding, that gives 6 px left and right
        // and 1 px above and below.
        layoutParams.setMargins(margin + padding, margin / 2,
                margin + padding, margin / 2);
        this.itemBlock.setLayoutParams(layoutParams);

        // Make links in the body clickable; e-mail links only when a mail
        // app can handle them.
        if (enableTagLinks) {
            PackageManager packageManager = context.getPackageManager();
            // Only used as a query: if any activity can view a mailto URI, e-mail addresses are
            // linkified as well as web URLs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@notes.example"));
            List list = packageManager.queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                Linkify.addLinks(this.bodyView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            } else {
                Linkify.addLinks(this.bodyView, Linkify.WEB_URLS);
            }

            // The body's own click handlers are attached only when links are enabled, and each is
            // given this view.
            this.bodyView.setOnClickListener(new NoteClickHandler(this));
            this.bodyView.setOnLongClickListener(new NoteLongClickHandler(this));
        }
    }

    /**
     * Switches only the item block background, between highlightColor and the fully transparent
     * normalColor. The title and body backgrounds stay as bindView set them.
     */
    public void setHighlighted(boolean highlight) {
        this.itemBlock.setBackgroundColor(
                highlight ? this.highlightColor : this.normalColor);
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * Keeps flagState in step with the string. Flag changes should go through here so that
     * bindView sees the parsed value.
     */
    public void setNoteFlagString(String flags) {
        this.noteFlags = flags;
        this.flagState = StyleNoteApplication.controller.parseIntValue(flags);
    }

    /**
     * Hides the body at once rather than waiting for the next bindView.
     */
    public void collapseNote() {
        this.bodyBlock.setVisibility(View.GONE);
        this.bodyView.setVisibility(View.GONE);

        // Writes 0 in mode 1, where a hidden body is the default, and 2 in other modes, where
        // bindView's flagState 2 check hides the body.
        int newFlag = (this.displayMode == 1) ? 0 : 2;
        setNoteFlagString(StyleNoteApplication.controller.replaceCharAt(this.noteFlags,
                0, 0, newFlag));
        // Persists the string by noteId after setNoteFlagString has already refreshed flagState.
        StyleNoteApplication.controller.updateNoteFlag(this.noteId, this.noteFlags);

        AnalyticsTracker.trackEvent("NoteItemView", "collapseNote");
    }

    public void expandNote() {
        this.bodyBlock.setVisibility(View.VISIBLE);
        this.bodyView.setVisibility(View.VISIBLE);

        // Writes 0 in mode 3, where bindView already shows the body by default, and 1 in other
        // modes, which mode 1 reads as expanded.
        int newFlag = (this.displayMode == 3) ? 0 : 1;
        setNoteFlagString(StyleNoteApplication.controller.replaceCharAt(this.noteFlags,
                0, 0, newFlag));
        StyleNoteApplication.controller.updateNoteFlag(this.noteId, this.noteFlags);

        AnalyticsTracker.trackEvent("NoteItemView", "expandNote");
    }
}
