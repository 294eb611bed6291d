/*
 * Holds one row's accent-normalized name and that row's index in the unsorted source cursor.
 */
package com.renvetor.stylenote;

public class NameEntry
{
	public String title;
	public int position;

	final NameSortedCursor sortedCursor;

	public NameEntry(NameSortedCursor sortedCursor){
	    this.sortedCursor = sortedCursor;
	}
}
