/*
 * Orders TitleEntry items by their normalized title with String.compareTo and reverses the result
 * when the owning TitleSortedCursor's ascending flag is false; the flag is read on each compare.
 */
package com.renvetor.stylenote;

import java.util.Comparator;

class TitleComparator
    implements Comparator
{

    final TitleSortedCursor sortedCursor;

    TitleComparator(TitleSortedCursor sortedCursor)
    {
        this.sortedCursor = sortedCursor;

    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareItems((TitleEntry)first, (TitleEntry)second);
    }

    public int compareItems(TitleEntry first, TitleEntry second)
    {
        int comparison = first.title.compareTo(second.title);
        if(sortedCursor.ascending){
            return comparison;
        } else {
            return comparison * -1;
        }
    }
}
