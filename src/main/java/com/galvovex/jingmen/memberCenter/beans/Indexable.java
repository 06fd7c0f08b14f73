package com.galvovex.jingmen.memberCenter.beans;

/**
 * Key a bean is indexed by; CountryCodeMobel returns its sortLetters.
 */
public interface Indexable {

    /**
     * bean的返回索引
     * @return  索引
     */
    String getIndex();
}
