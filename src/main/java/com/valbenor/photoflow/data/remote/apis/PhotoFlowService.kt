/*
 * Declares the backend endpoints as Retrofit calls: sign-up, login and password recovery, image
 * lookup and search, catalogs, user collections, likes, recommendations and uploads. Every method
 * is a suspend function, so callers run it from a coroutine. Methods returning Response<T> hand
 * back the raw HTTP result, so callers check the status and a possibly null body themselves.
 * Methods with no declared type return nothing and throw on a non-2xx status instead. Paths are
 * relative to the base URL set on the Retrofit builder.
 */
package com.valbenor.photoflow.data.remote.apis

import com.valbenor.photoflow.data.remote.dtos.AuthInfo
import com.valbenor.photoflow.data.remote.dtos.Catalogs
import com.valbenor.photoflow.data.remote.dtos.CollectionCreate
import com.valbenor.photoflow.data.remote.dtos.Email_Request.EmailRequest
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.data.remote.dtos.LikeImageItem
import com.valbenor.photoflow.data.remote.dtos.Likes
import com.valbenor.photoflow.data.remote.dtos.Recommendation
import com.valbenor.photoflow.data.remote.dtos.RenameCollection
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.Search
import com.valbenor.photoflow.data.remote.dtos.SendNewPasswordModels.SendNewPasswordData
import com.valbenor.photoflow.data.remote.dtos.Uploads
import com.valbenor.photoflow.data.remote.dtos.User
import com.valbenor.photoflow.data.remote.dtos.UserCollection
import com.valbenor.photoflow.data.remote.dtos.UserLogin
import com.valbenor.photoflow.data.remote.dtos.responses.ImageAddResponse
import com.valbenor.photoflow.data.remote.dtos.responses.UploadItemResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PhotoFlowService {

    @POST("api/user/send-email")
    suspend fun sendEmailFromRefreshPassword(@Body send_email: EmailRequest)

    @PUT("api/user/restore")
    suspend fun sendNewRefreshPassword(@Body sendRfPassword: SendNewPasswordData)

    /**
     * With the defaults a call asks for page 1 with 10 results, so later pages need page raised
     * explicitly.
     */
    @GET("api/search")
    suspend fun searchImageByString(
        @Query("query") query: String,
        @Query("per_page") per_page: Int = 10,
        @Query("page") page: Int = 1
    ): Response<Search>


    @POST("api/user/registration")
    suspend fun signUp(@Body login: User): Response<AuthInfo>

    @POST("api/user/login")
    suspend fun login(@Body login: UserLogin): Response<AuthInfo>

    @GET("api/image/{id}")
    suspend fun getImageById(@Path("id") id: Int): Response<Image>

    @GET("api/catalog/discovery")
    suspend fun getAllCatalogs(
        @Query("per_page") per_page: Int = 10,
        @Query("page") page: Int = 1
    ): Response<Catalogs>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userId sends the
     * request with no userId at all.
     */
    @GET("api/catalog/me")
    suspend fun getRecommendedCatalogs(
        @Query("userId") userId: Int?,
        @Query("per_page") per_page: Int = 10,
        @Query("page") page: Int = 1
    ): Response<Catalogs>

    /**
     * Defaults to 40 items per page, more than the 10 used by the other paged calls here.
     */
    @GET("api/collection")
    suspend fun getUserCollections(
        @Query("userId") userId: Int?,
        @Query("per_page") per_page: Int = 40,
        @Query("page") page: Int = 1
    ): Response<UserCollection>

    /**
     * The trailing slash makes this path differ from api/collection in getUserCollections.
     */
    @POST("api/collection/")
    suspend fun createCollection(@Body collection: CollectionCreate)

    /**
     * Adding and removing an image use the same body type; only the path differs.
     */
    @POST("api/collection/add-image")
    suspend fun addImageToCollection(@Body collection: ImageAddResponse)

    @POST("api/collection/remove-image")
    suspend fun removeImageFromCollection(@Body collection: ImageAddResponse)

    @DELETE("api/collection/{collectionId}")
    suspend fun removeCollection(@Path("collectionId") collectionId: Int?)

    @PUT("api/collection/update")
    suspend fun renameCollection(@Body rename: RenameCollection)

    /**
     * The only call here that sends an Authorization header; the caller passes the full header
     * value.
     */
    @DELETE("api/image/{imageId}")
    suspend fun removeUpload(
        @Header("Authorization") token:String, @Path("imageId") imageId: Int
    ): Response<Uploads>


    @Multipart
    @POST("api/search")
    suspend fun searchByImage(
        @Part image: MultipartBody.Part?
    ): Response<Search>


    @POST("api/like")
    suspend fun likeImage(@Body likeItem: LikeImageItem)

    /**
     * Unlike likeImage, which sends a body, removal identifies the like only by query parameters.
     */
    @DELETE("api/like")
    suspend fun deleteLike(@Query("userId") userId: Int?, @Query("imageId") imageId: Int)

    /**
     * Text fields go as RequestBody parts named by their annotations, while the image part
     * supplies its own name.
     */
    @Multipart
    @POST("api/image")
    suspend fun uploadImage(
        @Part("source") source: RequestBody,
        @Part("theme") theme: RequestBody,
        @Part("description") desc: RequestBody,
        @Part img: MultipartBody.Part?
    ): Response<UploadItemResponse>

    /**
     * Overload taking a whole prebuilt body, so the caller builds any multipart encoding and
     * content type itself.
     */
    @POST("api/image")
    suspend fun uploadImage(
        @Body body: RequestBody
    ): Response<UploadItemResponse>

    /**
     * No defaults here: callers must pass both per_page and page.
     */
    @GET("api/recommend")
    suspend fun getRecommendations(
        @Query("userId") userId: Int?,
        @Query("per_page") per_page: Int,
        @Query("page") page: Int
    ): Response<Recommendation>

    @GET("api/like")
    suspend fun getLikedImages(
        @Query("userId") userId:Int?,
        @Query("per_page") per_page: Int = 10,
        @Query("page") page: Int = 1
    ): Response<Likes>

    /**
     * Not paged, and userId is non-null, unlike the other user queries.
     */
    @GET("api/image")
    suspend fun getUserUploads(
        @Query("userId") userId:Int
    ): Response<Uploads>
}
