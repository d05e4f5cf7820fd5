// Stand-in for the auth SDK's Retrofit user API; paths as in com.solvafen.core.Endpoints.
package com.solvafen.retrofit.core.apis;

import com.solvafen.core.users.LoginRequest;
import com.solvafen.core.users.LoginResponse;
import com.solvafen.core.users.RegisterUser;
import com.solvafen.core.users.User;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserAPI {
    @POST("/rest/auth/login")
    Observable<Response<LoginResponse>> login(@Body LoginRequest request);

    @GET("/rest/auth/exists")
    Observable<Response<Boolean>> isEmailRegistered(@Query("email") String email);

    @POST("/rest/auth/register")
    Observable<Response<User>> register(@Body RegisterUser user);

    @GET("/rest/auth/reconfirm")
    Observable<Response<Void>> reconfirm(@Query("email") String email);

    @GET("/rest/auth/password-complexity")
    Observable<Response<String>> passwordComplexity();

    @GET("/rest/auth/logout")
    Observable<Response<Boolean>> logout();

    @GET("/rest/auth/reset")
    Observable<Response<Boolean>> resetPassword(@Query("email") String email);
}
