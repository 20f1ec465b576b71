/*
 * Adapts Retrofit's Gson conversion to a server envelope in which each JSON response carries an
 * error object or a data payload. For responses it asks the wrapped Gson factory for a
 * ResponseBase<T> converter, then returns the payload or throws ResponseException when error is
 * set. Request bodies go straight to the wrapped factory.
 */
package com.dalsavik.driver.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class DataConverter extends Converter.Factory {
    private final GsonConverterFactory factory;

    private DataConverter(GsonConverterFactory factory) {
        this.factory = factory;
    }

    static DataConverter create(GsonConverterFactory factory) {
        return new DataConverter(factory);
    }

    /**
     * Response
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Parse the body as ResponseBase<type> and unwrap it afterwards
        ParameterizedType wrapper = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getRawType() {
                return ResponseBase.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };

        // The hand-built ParameterizedType stands for ResponseBase<type>. For an endpoint declared
        // to return Area, Gson parses ResponseBase<Area> and data becomes an Area.
        Converter converter = factory.responseBodyConverter(wrapper, annotations, retrofit);
        return new ResponseConverter<>(converter);
    }

    /**
     * Request
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methods, Retrofit retrofit) {
        return factory.requestBodyConverter(type, annotations, methods, retrofit);
    }

    static class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Converter<ResponseBody, ResponseBase<T>> converter;

        ResponseConverter(Converter<ResponseBody, ResponseBase<T>> converter) {
            this.converter = converter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // An error object wins even when data is also present. Because ResponseException is an
            // IOException, Retrofit reports it to callers as a call failure. With no error, a JSON
            // body without a data field yields null.
            ResponseBase<T> wrapper = converter.convert(value);

            // Internal codes
            if (wrapper.getError() != null) {
                throw new ResponseException(
                        wrapper.getError().getCode(),
                        wrapper.getError().getInformation(),
                        wrapper.getError().getDescription());
            }

            return wrapper.getData();
        }
    }
}
