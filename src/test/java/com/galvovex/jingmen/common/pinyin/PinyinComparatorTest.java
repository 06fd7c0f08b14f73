/*
 * Builds country rows the way the country picker does, with the first letter of each name's pinyin
 * as the sort letter, or "#" when that letter isn't A to Z. The rows are then sorted with
 * PinyinComparator. The expected string shows letters in alphabetical order, with "#" after Z.
 */
package com.galvovex.jingmen.common.pinyin;

import static org.junit.Assert.assertEquals;

import com.galvovex.jingmen.memberCenter.beans.CountryCodeMobel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The country list's letter index as CountryCodeChoiceActivity builds and sorts it. */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    @Test
    public void sortsCountriesByPinyinInitialWithOthersLast() {
        String[] names = {"中国香港", "1区", "美国", "阿富汗", "巴西", "Canada", "英国"};
        List<CountryCodeMobel> rows = new ArrayList<CountryCodeMobel>();
        for (String name : names) {
            CountryCodeMobel row = new CountryCodeMobel();
            row.setCountry(name);
            // as the activity: the first pinyin letter upper-cased, "#" for anything else
            String letter = PinyinConverter.getInstance().toPinyin(name).substring(0, 1).toUpperCase();
            // "1区" starts with a digit, which isn't A to Z, so its letter is "#".
            row.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            rows.add(row);
        }

        Collections.sort(rows, new PinyinComparator());

        StringBuilder order = new StringBuilder();
        for (CountryCodeMobel row : rows) {
            order.append(row.getSortLetters()).append(':').append(row.getCountry()).append(' ');
        }
        // The "#" row comes last, after Z, although it came second in the input.
        assertEquals("A:阿富汗 B:巴西 C:Canada M:美国 Y:英国 Z:中国香港 #:1区 ", order.toString());
    }
}
