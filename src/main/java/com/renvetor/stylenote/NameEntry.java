package com.renvetor.stylenote;

public class NameEntry
{
	public String title;
	public int position;

	final NameSortedCursor sortedCursor;

	public NameEntry(NameSortedCursor namesortedcursor){
	    this.sortedCursor = namesortedcursor;
	}
}
