/*
 * The single place that supplies the scalar converter factory; the private constructor keeps the
 * class a holder for static methods only.
 */
package com.galvovex.jingmen.core.network.service.converter;

import retrofit2.Converter;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The converter for plain values: a response read as String is its raw body text, and String or
 * primitive values are sent as plain text.
 */
public class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory create() {
        return ScalarsConverterFactory.create();
    }
}
