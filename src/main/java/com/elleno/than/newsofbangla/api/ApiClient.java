/*
 * Each call builds a fresh client and reads the root URL again. Retrofit throws unless that URL
 * ends in a slash.
 */
package com.elleno.than.newsofbangla.api;

import com.elleno.than.newsofbangla.models.Common;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client that ApiInterface is created from, on the root URL with JSON bodies.
 */
public class ApiClient {

    public static Retrofit getApiClient() {
        return new Retrofit.Builder()
                .baseUrl(Common.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
