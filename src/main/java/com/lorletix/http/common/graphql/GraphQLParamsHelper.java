/*
 * Shared GraphQL parameter helpers: the keys for sensitive string values and client mutation ids,
 * one Gson-backed Retrofit converter, and abstract wrappers putting a payload under an "input" or
 * "data" field.
 */
package com.lorletix.http.common.graphql;

import com.google.gson.Gson;

import com.facebook.infer.annotation.Nullsafe;

import retrofit.converter.GsonConverter;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class GraphQLParamsHelper {

    public static final String KEY_SENSITIVE_STRING_VALUE = "sensitive_string_value";
    public static final String KEY_CLIENT_MUTATION_ID = "client_mutation_id";
    /**
     * One converter instance built at class load and shared by every caller through this static
     * field.
     */
    public static final GsonConverter GSON_CONVERTER = new GsonConverter(new Gson());

    public abstract static class Input<T> {
        public T input;
    }

    public abstract static class Data<T> {
        public T data;
    }

}
