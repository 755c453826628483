/*
 * Declares the Retrofit endpoints for creating, updating, listing and deleting reader annotations.
 * Each returns an RxJava Single that emits the converted response body or an error.
 */
package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import rx.Single;

import velvitro.reader.reader.annotations.model.network.entity.Annotation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AnnotationReaderService {
    /**
     * Paths are relative to the base URL given when the service is created.
     */
    @POST("annotations/v2")
    Single<Annotation> postAnnotation(
            @Body Annotation annotation
    );

    @PUT("annotations/v2/{annotationId}")
    Single<Annotation> putAnnotation(
            @Path("annotationId") String annotationId,
            @Body Annotation annotation);

    /**
     * recordId fills the {resourceId} segment. Retrofit rejects the call if any of the three path
     * values is null.
     */
    @GET( "annotations/v2/{libraryId}/{userId}/{resourceId}")
    Single<List<Annotation>> getAnnotations(
            @Path("libraryId") String libraryId,
            @Path(value = "userId") String userId,
            @Path(value = "resourceId") String recordId);

    @DELETE("annotations/v2/{annotationId}")
    Single<String> deleteAnnotation(
            @Path("annotationId") String annotationId);
}
