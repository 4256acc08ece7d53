package com.pelnevex.league.view.sortABCListView;

import java.util.Comparator;

/**
 * Orders cities by sort letter A to Z with the "#" group last, then by the pinyin initials of the
 * name, then by the name itself.
 */
public class PinyinCityComparator implements Comparator<SortCityModel> {

    @Override
    public int compare(SortCityModel o1, SortCityModel o2) {
        // A null sort letter counts as "#". "#" sorts after every letter here, although '#' is
        // below 'A' in compareTo.
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        CharacterParser parser = CharacterParser.getInstance();
        // A null name gives "" and so sorts first among cities with the same letter.
        c = parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
        if (c != 0) {
            return c;
        }
        // Only cities with equal initials get here. Their names are then compared by UTF-16 code,
        // keeping the order total.
        String n1 = o1.getName() == null ? "" : o1.getName();
        String n2 = o2.getName() == null ? "" : o2.getName();
        return n1.compareTo(n2);
    }
}
