package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import m.i_2;

import velvitro.reader.reader.annotations.model.network.entity.Annotation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AnnotationReaderService {
    @POST("annotations/v2")
    i_2<Annotation> postAnnotation(
            @Body Annotation annotation
    );

    @PUT("annotations/v2/{annotationId}")
    i_2<Annotation> putAnnotation(
            @Path("annotationId") String annotationId,
            @Body Annotation annotation);

    @GET( "annotations/v2/{libraryId}/{userId}/{resourceId}")
    i_2<List<Annotation>> getAnnotations(
            @Path("libraryId") String libraryId,
            @Path(value = "userId") String userId,
            @Path(value = "resourceId") String recordId);

    @DELETE("annotations/v2/{annotationId}")
    i_2<String> deleteAnnotation(
            @Path("annotationId") String annotationId);
}
