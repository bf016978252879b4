/*
 * Sorts a list in place by repeated selection: each pass picks the element the comparator prefers,
 * moves it into a new list, and the final order is copied back into the original list.
 */
package com.talmedex.utils;

import java.util.ArrayList;
import java.util.List;

public class SortUtils {


    public static interface ItemComparator<T> {
        boolean compare(T t1, T t2);
    }

    public static <T extends Object> void sort(List<T> items, ItemComparator<? super T> comparator) {
        List<T>itemSorted=new ArrayList<>();
        int itemSize = items.size();
        for (int i = 0; i <itemSize ; i++) {
            // Each pass starts from the current first item, and an item replaces max only when
            // compare returns true, so among ties the earliest stays.
            T max=items.get(0);
            for (T item:items){
                if (comparator.compare(item,max)){
                    max=item;
                }
            }
            itemSorted.add(max);
            items.remove(max);
        }
        items.clear();;
        items.addAll(itemSorted);
    }
}
