package com.renvetor.stylenote;

import java.util.Comparator;

class TitleComparator
    implements Comparator
{

    final TitleSortedCursor sortedCursor;

    TitleComparator(TitleSortedCursor titlesortedcursor)
    {
        this.sortedCursor = titlesortedcursor;

    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareItems((TitleEntry)obj, (TitleEntry)obj1);
    }

    public int compareItems(TitleEntry titleentry, TitleEntry titleentry1)
    {
        int i = titleentry.title.compareTo(titleentry1.title);
        if(sortedCursor.ascending){
            return i;
        } else {
            return i * -1;
        }
    }
}
