/*
 * Wraps a cursor so its rows are visited in order of their title_content column, after the HTML is
 * reduced to plain text and the accents are normalized. The constructor reads each row once into a
 * TitleEntry holding the original row index and sorts the entries with TitleComparator. Each move
 * maps the sorted position to the stored index on the wrapped cursor, and the wrapper keeps its
 * own position for getPosition.
 */
package com.renvetor.stylenote;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.text.Html;

import com.renvetor.common.StrikeTagHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TitleSortedCursor extends CursorWrapper {
	Cursor cursor;
	boolean ascending = true;
	ArrayList items = new ArrayList();
	int position = 0;
	public Comparator comparator = new TitleComparator(this);

	public TitleSortedCursor(Cursor cursor, boolean ascending ){
		super(cursor);
		this.cursor = cursor;
		this.ascending = ascending;
		// One StrikeTagHandler instance is shared by every fromHtml call in the loop.
		StrikeTagHandler strikeTagHandler = new StrikeTagHandler();

		if ( cursor != null && cursor.getCount() > 0 ) {
			int titleIndex = cursor.getColumnIndexOrThrow("title_content");

			cursor.moveToFirst();
			int i = 0;
			while ( cursor.isAfterLast() == false ) {
				TitleEntry item = new TitleEntry(this);
				// Example: a title stored as "<b>Été</b>" sorts as "Ete", while reading the column
				// through this cursor still gives the stored value.
				item.title = NameSortedCursor.normalizeAccents(Html.fromHtml(cursor.getString(titleIndex), null, strikeTagHandler).toString());
				item.position = i;
				items.add(item);
				cursor.moveToNext();
				i++;
			}
		}

		Collections.sort( items, comparator );
	}	

	@Override
	public boolean moveToPosition(int position){
		boolean moved = false;
		if ( position >= 0 && position < items.size() ){
			this.position = position;
			int arrayPos = ((TitleEntry) items.get(position)).position;
			moved = cursor.moveToPosition(arrayPos);
		}
		else {
			// Out-of-range requests set the wrapper position to -1 or items.size(), so a following
			// moveToNext or moveToPrevious steps back into range.
			if ( position < 0 ) this.position = -1;
			if ( position >= items.size() ) this.position = items.size();
			moved = cursor.moveToPosition(position);
		}
		return moved;
	}

	@Override
	public boolean moveToFirst(){	    
		return moveToPosition( 0 );
	}

	@Override
	public boolean moveToLast(){	    
	    return moveToPosition( this.getCount()-1 );
	}

	@Override
	public boolean moveToNext(){	    
		return moveToPosition( this.position+1 );
	}

	@Override
	public boolean moveToPrevious(){	    
	    return moveToPosition( this.position-1 );
	}

	@Override
	public boolean move(int offset){	    
	    return moveToPosition( this.position+offset );
	}

	@Override
	public int getPosition(){
		return this.position;
	}

}
