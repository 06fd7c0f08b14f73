/*
 * Turns a Retrofit request-body parameter into a JSON body through Gson, but only when its
 * declared type is a plain class. For generic or array types, Strings, primitives and their boxes,
 * and RequestBody values it returns null, so Retrofit asks the next registered factory. Response
 * bodies never pass through here, because responseBodyConverter is not overridden.
 */
package com.galvovex.jingmen.core.network.service;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Writes a bean sent as a request @Body (e.g. the tip-off BaoliaoPostBean) as JSON. Strings,
 * primitives and response bodies are left to the next factory, so every response reaches the
 * callers as its raw text.
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returning null is Retrofit's way for a factory to decline. A parameterised type such as
        // List<Bean> is not a Class, so it is declined as well.
        if (!(type instanceof Class) || ((Class<?>) type).isPrimitive() || type == String.class
                || Number.class.isAssignableFrom((Class<?>) type) || type == Boolean.class
                || type == Character.class || RequestBody.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // The whole value is serialised in one step, so a null value becomes the JSON text
                // null.
                return RequestBody.create(JSON, gson.toJson(value));
            }
        };
    }
}
