/*
 * Chooses how Retrofit turns HTTP bodies into objects. A response is parsed as XML when the
 * service method carries the Xml annotation; otherwise Gson parses it, set to lenient mode with
 * custom adapters for four model types. Request bodies always go through Gson. The JSON response
 * converter is wrapped so that a parse failure is logged and yields null instead of throwing.
 */
package com.galvatro.converter;

import com.galvatro.adapter.AllRatingsTypeAdapter;
import com.galvatro.adapter.OrganizationTypeAdapter;
import com.galvatro.adapter.S3ConfigurationTypeAdapter;
import com.galvatro.adapter.SearchCardTypeAdapter;
import com.galvatro.model.AllRatings;
import com.galvatro.model.OrganizationConfig;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.SmartSearchCard;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import timber.log.Timber;

/**
 * Response Converter supports both JSON and XML
 */
public class ResponseConverterFactory extends Converter.Factory {
    /**
     * Both delegate factories are built once per instance and then shared by every converter this
     * factory hands out.
     */
    private final Converter.Factory xmlConverterFactory = SimpleXmlConverterFactory.create();
    private final Converter.Factory gsonConverterFactory = createGsonConverterFactory();

    private GsonConverterFactory createGsonConverterFactory() {
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
        gsonBuilder.registerTypeAdapter(OrganizationConfig.class,new OrganizationTypeAdapter());
        gsonBuilder.registerTypeAdapter(AllRatings.class,new AllRatingsTypeAdapter());
        gsonBuilder.registerTypeAdapter(S3BucketConfiguration.class,new S3ConfigurationTypeAdapter());
        gsonBuilder.registerTypeAdapter(SmartSearchCard.class,new SearchCardTypeAdapter());
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    /**
     * Compares exact annotation types, so an empty array, or a method without Xml, yields false.
     */
    private boolean hasXmlAnnotation(Annotation[] annotations) {
        boolean result = false;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Xml.class) {
                result = true;
                break;
            }
        }
        return result;
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Xml is not consulted here, so request bodies are serialized as JSON even for methods
        // whose responses are XML.
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (hasXmlAnnotation(annotations)) {
            return xmlConverterFactory.responseBodyConverter(type, annotations, retrofit);
        } else {
            final Converter gsonConverter = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody responseBody) {
                    // Any Throwable, Errors included, is caught and logged. The caller then
                    // receives a null body, just as it does when no Gson converter was returned.
                    try {
                        if (gsonConverter != null)
                            return gsonConverter.convert(responseBody);
                    } catch (Throwable e) {
                        Timber.e("Parsing Exception : " + e.getMessage());
                    }
                    return null;
                }
            };
        }
    }

}
