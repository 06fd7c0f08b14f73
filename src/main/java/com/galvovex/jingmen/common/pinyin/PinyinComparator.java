/*
 * Sorts CountryCodeMobel rows for a letter-indexed list by getSortLetters(). A "#" row goes after
 * any other, and two "#" rows tie. All other rows use String.compareTo, which orders by char code,
 * so the letters must be non-null and share one case.
 */
package com.galvovex.jingmen.common.pinyin;

import com.galvovex.jingmen.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/** Orders country rows by their index letter, A to Z, with the "#" rows after all letters. */
public class PinyinComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel first, CountryCodeMobel second) {
        String a = first.getSortLetters();
        String b = second.getSortLetters();
        boolean aOther = "#".equals(a);
        boolean bOther = "#".equals(b);
        if (aOther || bOther) {
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        return a.compareTo(b);
    }
}
