/*
 * Plain mutable holder that pairs an integer number with a text label, both public and set once by
 * the constructor.
 */
package com.galvovex.jingmen.memberCenter.service;

public class IdTextPair {
    public int number;
    public String label;

    public IdTextPair(int number, String label) {
        this.number = number;
        this.label = label;
    }
}
