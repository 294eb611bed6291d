package com.renvetor.stylenote;

import java.util.Comparator;

class NameComparator
    implements Comparator
{

    final NameSortedCursor sortedCursor;

    NameComparator(NameSortedCursor namesortedcursor)
    {
        this.sortedCursor = namesortedcursor;

    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareItems((NameEntry)obj, (NameEntry)obj1);
    }

    public int compareItems(NameEntry nameentry, NameEntry nameentry1)
    {
        int i = nameentry.title.compareTo(nameentry1.title);
        if(sortedCursor.ascending){
            return i;
        } else {
            return i * -1;
        }
    }
}
