/*
 * A notebook row for reordering: it holds the notebook's id, title, order and creation time,
 * inflates its layout into itself, and shows the title with move-up and move-down buttons. After
 * bindButtonListeners, button clicks reach moveUpListener or moveDownListener with notebookId.
 * Both listener fields must be assigned before a press, because the handlers call them without a
 * null check.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotebookOrderItemView extends LinearLayout {
    public long notebookId;
    public String title;
    public long notebookOrder;
    public long createdTime;
    public OnMoveUpListener moveUpListener;
    public OnMoveDownListener moveDownListener;
    TextView titleText;
    LinearLayout innerBlock;
    ImageButton moveUpButton;
    ImageButton moveDownButton;
    ImageView icon;

    public NotebookOrderItemView(Context context, long notebookId, String title, long notebookOrder, long createdTime) {
        super(context);

        // Fields are set before initViews because it reads title to fill the text view.
        this.notebookId = notebookId;
        this.title = title;
        this.notebookOrder = notebookOrder;
        this.createdTime = createdTime;

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout becomes this view's children, so the findViewById lookups below must come
        // after it.
        inflater.inflate(LayoutIds.notebook_ordering_item_view, this);

        titleText = (TextView) findViewById(ViewIds.notebook_title_text);
        innerBlock = (LinearLayout) findViewById(ViewIds.inner_block);
        icon = (ImageView) findViewById(ViewIds.icon);
        moveUpButton = (ImageButton) findViewById(ViewIds.move_up_button);
        moveDownButton = (ImageButton) findViewById(ViewIds.move_down_button);

        setNotebookTitleText(title);
    }

    public void setNotebookTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner block rather than this view, so setting the row color changes only that
        // block.
        innerBlock.setBackgroundColor(color);
    }

    public void setIcon(int resourceId) {
        icon.setImageResource(resourceId);
    }

    public void bindButtonListeners() {
        moveUpButton.setOnClickListener(new MoveUpClickHandler(this));
        moveDownButton.setOnClickListener(new MoveDownClickHandler(this));
    }
}
