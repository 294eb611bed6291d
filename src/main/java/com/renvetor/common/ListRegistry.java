/*
 * Keeps four shared static lists and a small character-sum hash.
 */
package com.renvetor.common;

import java.util.ArrayList;
import java.util.List;

public class ListRegistry {
    public static List firstList = new ArrayList();
    public static List secondList = new ArrayList();
    public static List thirdList = new ArrayList();
    public static List fourthList = new ArrayList();

    public static int hashString(String input) {
        int total = 313;
        for (int i = 0; i < input.length(); i++)
            total += input.charAt(i);
        // The result lies in 1 to 255; for "ab", 313+97+98=508, 508%255=253, giving 254.
        return total % 255 + 1;
    }
}
