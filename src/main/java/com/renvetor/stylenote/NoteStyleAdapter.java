/*
 * Shows each NoteStyle in a list as a sample note, a title block over a body block, painted with
 * that style's sizes and colors. When the store is not enabled, the constructor appends a marker
 * style whose fields are all -1. bindView draws that row as underlined promotional text instead of
 * a sample, and NoteStyle.serializeList skips the same marker when saving.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class NoteStyleAdapter extends ArrayAdapter {
    private final String className = this.getClass().getName();
    List<NoteStyle> styles;
    Context context;
    
    /**
     * items.add changes the caller's own list, so the caller sees the extra marker entry too.
     */
    public NoteStyleAdapter(Context context, List items) {
        super(context, LayoutIds.style_template_listview_item, items);

        if (!StyleNoteApplication.store.isEnabled()) {
            items.add(NoteStyle.parse("-1|-1|-1|-1|-1|-1"));
        }

        this.styles = items;
        this.context = getContext();
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {        
        // Rows handed back for reuse skip inflation and are only rebound.
        if (view == null) {
            view = createView(parent);
        }
        
        bindView(position, view);
        
        return view;
    }
    
    private View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because the list adds the returned row itself; attaching here
        // would throw inside an AdapterView.
        return inflater.inflate(
                LayoutIds.style_template_listview_item, 
                parent, 
                false);
    }

    private void bindView(int position, View view) {
        LinearLayout noteTitleBlock = (LinearLayout) view.findViewById(ViewIds.note_title_block);
        TextView noteTitle = (TextView) view.findViewById(ViewIds.note_title_text);
        LinearLayout noteBodyBlock = (LinearLayout) view.findViewById(ViewIds.note_body_block);
        TextView noteBody = (TextView) view.findViewById(ViewIds.note_body_text);
        
        NoteStyle style = styles.get(position);

        // Both branches set every size, color, visibility and text. This way a reused row never
        // keeps values from the row it showed before, such as the GONE title block.
        if (style.bodyTextSize == -1 && style.titleTextSize == -1) {
            noteTitle.setTextSize(0);
            noteTitle.setTextColor(Color.TRANSPARENT);
            noteBody.setTextSize(18);
            noteBody.setTextColor(0xffeeeeee);
            noteTitleBlock.setBackgroundColor(Color.TRANSPARENT);
            noteBodyBlock.setBackgroundColor(0xff888888);
            noteTitleBlock.setVisibility(View.GONE);
            noteBody.setText(Html.fromHtml("<u>" + context.getString(StringResources.save_style_template_go_pro_ad_description) + "</u>"));
        } else {
            noteTitle.setTextSize(style.titleTextSize);
            noteTitle.setTextColor(style.titleTextColor);
            noteBody.setTextSize(style.bodyTextSize);
            noteBody.setTextColor(style.bodyTextColor);
            noteTitleBlock.setBackgroundColor(style.titleBlockColor);
            noteBodyBlock.setBackgroundColor(style.bodyBlockColor);
            noteTitleBlock.setVisibility(View.VISIBLE);
            noteBody.setText(context.getString(StringResources.default_note_body));
        }
    }
}
