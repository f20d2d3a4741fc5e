package tv.melsadex.network;

import java.lang.reflect.InvocationTargetException;

import tv.melsadex.network.okhttp.OkHttpClient;
import tv.melsadex.network.okhttp.OkHttpRequest;
import tv.melsadex.network.okhttp.OkHttpResponse;

/**
 * Generic wrapper around the network lib factory
 */
public class NetworkFactory {

    /**
     * The network client class
     */
    private static Class<? extends NetworkClient> clientClass;

    /**
     * The network request builder class
     */
    private static Class<? extends NetworkRequest.NetworkRequestBuilder> requestBuilderClass;

    /**
     * The network response builder class
     */
    private static Class<? extends NetworkResponse.NetworkResponseBuilder> responseBuilderClass;


    /**
     * Constructor
     */
    public NetworkFactory() {

    }

    /**
     * Creates a {@link NetworkClient} according to the network lib
     * @return the client
     */
    public NetworkClient createClient() {
        // Stays null if creation fails in any way; every failure is only printed, never thrown, so
        // callers must check for null.
        NetworkClient client = null;
        try {
            // Takes the first public constructor reported and passes no arguments, so that
            // constructor must take none.
            client = (NetworkClient) getClientClass().getConstructors()[0].newInstance();
        } catch (Exception e) {
            // Each of these failures prints a new exception's stack trace; any other exception
            // type is dropped without output.
            if(e instanceof InstantiationException || e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " + NetworkClient.class.getSimpleName()).printStackTrace();
            } else if(e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to NetworkClient" + NetworkClient.class.getSimpleName()).printStackTrace();
            }
        }
        return client;
    }


    /**
     * Creates a {@link NetworkRequest.NetworkRequestBuilder} according to the network lib
     * @return the network builder
     */
    public NetworkRequest.NetworkRequestBuilder createRequestBuilder() {
        // Null on any failure, as in createClient.
        NetworkRequest.NetworkRequestBuilder builder = null;
        try {
            builder = (NetworkRequest.NetworkRequestBuilder) getRequestBuilderClass().getConstructors()[0].newInstance();
        } catch (Exception e) {
            if(e instanceof InstantiationException || e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " + NetworkRequest.NetworkRequestBuilder.class.getSimpleName()).printStackTrace();
            } else if(e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to " + NetworkRequest.NetworkRequestBuilder.class.getSimpleName()).printStackTrace();
            }
        }
        return builder;
    }


    /**
     * Creates a {@link tv.melsadex.network.NetworkResponse.NetworkResponseBuilder} according to the network lib
     * @return the network response builder
     */
    public NetworkResponse.NetworkResponseBuilder createResponseBuilder() {
        // Null on any failure, as in createClient.
        NetworkResponse.NetworkResponseBuilder builder = null;
        try {
            builder = (NetworkResponse.NetworkResponseBuilder) getResponseBuilderClass().getConstructors()[0].newInstance();
        } catch (Exception e) {
            if(e instanceof InstantiationException || e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " + NetworkResponse.NetworkResponseBuilder.class.getSimpleName()).printStackTrace();
            } else if(e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to " + NetworkResponse.NetworkResponseBuilder.class.getSimpleName()).printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Returns the {@link tv.melsadex.network.NetworkClient} class to use
     * @return the {@link tv.melsadex.network.NetworkClient} class
     */
    public Class<? extends NetworkClient> getClientClass() throws ClassNotFoundException {
        // The class is kept in a static field, so every factory instance shares it; here it always
        // falls back to the OkHttp implementation.
        if (clientClass == null) {
            clientClass = OkHttpClient.class;
        }
        return clientClass;
    }


    /**
     * Returns the {@link tv.melsadex.network.NetworkRequest.NetworkRequestBuilder} class to use
     * @return the {@link tv.melsadex.network.NetworkRequest.NetworkRequestBuilder} class
     */
    public Class<? extends NetworkRequest.NetworkRequestBuilder> getRequestBuilderClass() throws ClassNotFoundException {
        // Static and shared like the client class; falls back to the OkHttp request builder.
        if (requestBuilderClass == null) {
            requestBuilderClass = OkHttpRequest.OkHttpRequestBuilder.class;
        }
        return requestBuilderClass;
    }


    /**
     * Returns the {@link tv.melsadex.network.NetworkResponse.NetworkResponseBuilder} class to use
     * @return the {@link tv.melsadex.network.NetworkResponse.NetworkResponseBuilder} class
     */
    public Class<? extends NetworkResponse.NetworkResponseBuilder> getResponseBuilderClass() throws ClassNotFoundException {
        // Static and shared like the client class; falls back to the OkHttp response builder.
        if (responseBuilderClass == null) {
            responseBuilderClass = OkHttpResponse.OkHttpResponseBuilder.class;
        }
        return responseBuilderClass;
    }
}
