/*
 * Holds one row's plain-text, accent-normalized title and that row's index in the unsorted cursor.
 */
package com.renvetor.stylenote;

public class TitleEntry
{
	public String title;
	public int position;

	final TitleSortedCursor sortedCursor;

	public TitleEntry(TitleSortedCursor sortedCursor){
	    this.sortedCursor = sortedCursor;
	}
}
