/*
 * Wraps a cursor so its rows are visited in order of their accent-normalized name column. The
 * constructor reads every row once, stores each name with its original row index in a NameEntry,
 * and sorts the entries with NameComparator. Each move then maps the sorted position to that
 * stored index and moves the wrapped cursor there. The wrapper keeps its own sorted position,
 * which getPosition, isFirst and isLast report.
 */
package com.renvetor.stylenote;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NameSortedCursor extends CursorWrapper {
	Cursor cursor;
	boolean ascending = true;
	ArrayList items = new ArrayList();
	/**
	 * Sorted position, not the wrapped cursor's; out-of-range moves set it to -1 or items.size(),
	 * so a following moveToNext or moveToPrevious steps back into range.
	 */
	int position = 0;
	public Comparator comparator = new NameComparator(this);

	public NameSortedCursor(Cursor cursor, boolean ascending ){
		super(cursor);
		this.cursor = cursor;
		this.ascending = ascending;
		// An empty cursor leaves items empty, so no position counts as in range.
		if ( cursor != null && cursor.getCount() > 0 ) {
			int nameIndex = cursor.getColumnIndexOrThrow("name");

			cursor.moveToFirst();
			int i = 0;
			while ( cursor.isAfterLast() == false ) {
				NameEntry item = new NameEntry(this);
				item.title =  normalizeAccents(cursor.getString(nameIndex));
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
			// Example: if sorted entry 0 came from row 3, moveToPosition(0) moves the wrapped
			// cursor to row 3.
			int arrayPos = ((NameEntry) items.get(position)).position;
			moved = cursor.moveToPosition(arrayPos);
		}
		else {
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

	@Override
	public boolean isFirst(){
		return this.position == 0 && items.size() > 0;
	}

	@Override
	public boolean isLast(){
		return this.position == items.size() - 1 && items.size() > 0;
	}


	/**
	 * Replaces each accented letter found in the first lookup string with the plain letter at the
	 * same index of the second string and expands four characters into two-letter pairs; every
	 * other character is copied, so "Éclair" becomes "Eclair" and null stays null.
	 */
	public static String normalizeAccents(String value){
		if ( value == null ) return null;
		StringBuilder builder = new StringBuilder();
		int size = value.length();
		for ( int t=0; t < size; t++ ){
			char c = value.charAt(t);
			if (c == 0xe6) { builder.append("ae"); continue; }
			if (c == 0xc6) { builder.append("AE"); continue; }
			if (c == 0x153) { builder.append("oe"); continue; }
			if (c == 0x152) { builder.append("OE"); continue; }
			int i = "ÀàÈèÌìÒòÙùÁáÉéÍíÓóÚúÝýÂâÊêÎîÔôÛûŶŷÃãÕõÑñÄäËëÏïÖöÜüŸÿÅåÇçŐőŰűÐðß".indexOf(c);
			if ( i > -1 ){
				builder.append("AaEeIiOoUuAaEeIiOoUuYyAaEeIiOoUuYyAaOoNnAaEeIiOoUuYyAaCcOoUuDdS".charAt(i));
			}
			else builder.append(c); 
		}
        return builder.toString();
	}
}
