/*
 * Orders NameEntry items by title with String.compareTo and reads the ascending flag from the
 * owning NameSortedCursor on each comparison, so one comparator sorts either way; the comparison
 * is case-sensitive.
 */
package com.renvetor.stylenote;

import java.util.Comparator;

class NameComparator
    implements Comparator
{

    final NameSortedCursor sortedCursor;

    NameComparator(NameSortedCursor sortedCursor)
    {
        this.sortedCursor = sortedCursor;

    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareItems((NameEntry)first, (NameEntry)second);
    }

    public int compareItems(NameEntry first, NameEntry second)
    {
        int comparison = first.title.compareTo(second.title);
        if(sortedCursor.ascending){
            return comparison;
        } else {
            return comparison * -1;
        }
    }
}
