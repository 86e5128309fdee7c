/*
 * Declares the upload-address and attachment lookups as plain Retrofit Calls, which the caller
 * must execute or enqueue itself.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FileApis {
    @GET("public/pictures/uploader")
    Call<String> getImageUploadUrl();

    @GET("public/attachments/uploader")
    Call<String> getVideoUploadUrl();

    /**
     * The ids string is placed into the path exactly as given.
     */
    @GET("public/attachments/{ids}")
    Call<List<AttachmentsResponse>> getAttachments(@Path("ids") String ids);

}
