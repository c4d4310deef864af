/*
 * Declares the HTTP endpoints of the estate server as a Retrofit interface. RetrofitClient turns
 * it into a working object with retrofit.create, and each method call builds one request on a path
 * relative to ApiConfig.baseUrl. Most methods send form-encoded @Field values, two GETs use
 * @Query, and the upload methods send a caller-built list of multipart parts. Every response body
 * is parsed by Gson into HttpResult with the declared payload type. The RxJava2 adapter returns
 * most results as an Observable, so nothing is sent until it is subscribed.
 */
package com.dalbenix.securitycommunity.base;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;
import com.dalbenix.securitycommunity.bean.HttpResult;
import com.dalbenix.securitycommunity.bean.MyComplaintList;
import com.dalbenix.securitycommunity.bean.MyRepairList;
import com.dalbenix.securitycommunity.bean.PagingAnnouncement;
import com.dalbenix.securitycommunity.bean.RecommendedDownload;
import com.dalbenix.securitycommunity.bean.RepairTypeBig;
import com.dalbenix.securitycommunity.bean.RepairTypeSmall;
import com.dalbenix.securitycommunity.bean.TUserBuilding;
import com.dalbenix.securitycommunity.bean.TUserByPhone;
import com.dalbenix.securitycommunity.bean.TestUserBean;
import com.dalbenix.securitycommunity.bean.UpdateTUser;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    @POST("EstateService/httpInterface/tUser/getTestUser")
    Observable<HttpResult<TestUserBean>> getTestUser();

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("EstateService/httpInterface/tUser/login_v1.0")
    Observable<HttpResult<EaseUser>> login(@Field("loginName") String loginName,
                                               @Field("password") String password,
                                               @Field("versionCode") String versionCode,
                                               @Field("phoneToken") String phoneToken,
                                               @Field("isBeAuthorize") String isBeAuthorize);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/register")
    Observable<HttpResult<Object>> register(@Field("phone") String phone,
                                                @Field("password") String password,
                                                @Field("recommendPhone") String recommendPhone);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUserPasswordByPhone")
    Observable<HttpResult<Object>> updatePasswordByPhone(@Field("phone") String phone,
                                                             @Field("newPassword") String newPassword,
                                                             @Field("identityCard") String identityCard);

    /**
     * 通过手机号码获取用户对象
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getTUserByPhone")
    Observable<HttpResult<TUserByPhone>> getTUserByPhone(@Field("phone") String phone);

    /**
     * 用户登录与其他设备上_是否已登录
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/islogioInOtherDevice")
    Observable<HttpResult<Object>> isLoggedInOtherDevice(@Field("userId") String userId,
                                                             @Field("device") String device);

    /**
     * 修改用户基本信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUser")
    Observable<HttpResult<UpdateTUser>> updateTUser(@Field("tUserId") String tUserId,
                                                        @Field("name") String name,
                                                        @Field("nickName") String nickName,
                                                        @Field("sex") String sex,
                                                        @Field("identityCard") String identityCard,
                                                        @Field("phone") String phone
    );

    /**
     * 修改头像
     */
    @Multipart
    @POST("EstateService/httpInterface/tUser/updateTUserPhotoV2")
    Observable<HttpResult<Object>> updateTUserPhoto(@Part List<MultipartBody.Part> parts);


    /**
     * 通过登录用户id,好友用户id，查询好友用户详情
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/getFriendByTUserIdAndFriendTUserId")
    Observable<HttpResult<EaseUser>> getFriendByTUserIdAndFriendTUserId(@Field("tUserId") String tUserId,
                                                                            @Field("friendTUserId") String friendTUserId);

    /**
     * 通过“用户id”查询用户名下的的“小区”
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/getTUserBuilding")
    Observable<HttpResult<List<TUserBuilding>>> getTUserBuilding(@Field("tUserId") String tUserId);

    /**
     * 通过“小区楼栋id”、“用户id”查询用户在某一小区的可用设备
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/gatemachine/getGateMachineByBuildingIdAndTUserId")
    Observable<HttpResult<List<GateMachineByBuildingIdAndUserId>>> getGateMachineByBuildingIdAndTUserId(@Field("tUserId") String tUserId,
                                                                                                           @Field("buildingId") String buildingId);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/updateTUserPasswordByOldPassword")
    Observable<HttpResult<Object>> updateTUserPasswordByOldPassword(@Field("tUserId") String tUserId,
                                                                        @Field("oldPassword") String oldPassword,
                                                                        @Field("newPassword") String newPassword
    );


    /**
     * 通过小区id查询分页公告显示
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/notice/getPagingAnnouncement2")
    Observable<HttpResult<List<PagingAnnouncement>>> getPagingAnnouncement(@Field("tUserId") String tUserId,
                                                                               @Field("pageSize") String pageSize,
                                                                               @Field("autoId") String autoId,
                                                                               @Field("direction") String direction,
                                                                               @Field("communityId") String communityId);

    /**
     * 获取小区人员需要维修得项目
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairPage")
    Observable<HttpResult<MyRepairList>> getMyRepairPage(@Field("userId") String userId,
                                                             @Field("communityid") String communityId,
                                                             @Field("pageSize") String pageSize,
                                                             @Field("autoId") String autoId,
                                                             @Field("repairState") String repairState,
                                                             @Field("content") String content);

    /**
     * Multipart upload: each MultipartBody.Part in the list is added to the request as given, so
     * the caller sets every part's form name, file name and media type. An empty list leaves
     * OkHttp unable to build a multipart body, so the call fails before anything is sent.
     */
    @Multipart
    @POST("EstateService/httpInterface/gatemachine/uploadGateMachinePhotoV2")
    Observable<HttpResult<Object>> uploadGateMachinePhoto(@Part List<MultipartBody.Part> parts);

    /**
     * 获取推广APK信息
     */
    @GET("EstateService/httpInterface/apk/recommendedDownload")
    Observable<HttpResult<RecommendedDownload>> getRecommendedDownload(@Query("userId") String userId);

    /**
     * 获取开门二维码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/gatemachine/getOpenDoorCodeNew")
    Observable<HttpResult<String>> getOpenDoorCode(@Field("gatemachineId") String gatemachineId,
                                                       @Field("userId") String userId);

    /**
     * 获取帮助信息的内容
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/help/getGuideVideo")
    Observable<HttpResult<List<GuideVideoBean>>> getGuideVideo(@Field("platform") String platform);

    /**
     * 获取我的投诉历史记录
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBcomplaint/YJBcomplaintPage")
    Observable<HttpResult<MyComplaintList>> getMyComplaintPage(@Field("userId") String userId,
                                                                   @Field("communityId") String communityId,
                                                                   @Field("pageSize") String pageSize,
                                                                   @Field("autoId") String autoId,
                                                                   @Field("typeId") String typeId);

    /**
     * 发送意见反馈
     */
    @Multipart
    @POST("EstateService/httpInterface/feedback/feedbackInformationV2")
    Observable<HttpResult<Object>> feedbackInformation(@Part List<MultipartBody.Part> parts);

    /**
     * 检测app最新版本
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/apk/checkAppUpdate")
    Observable<HttpResult<checkAppUpdate>> checkAppUpdate(@Field("appType") String appType,
                                                              @Field("currentVersion") String currentVersion,
                                                              @Field("phoneType") String phoneType);

    /**
     * 修改活跃状态
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/userActivity/updateUserActiveStatus")
    Observable<HttpResult<Object>> updateUserActiveStatus(@Field("userId") String userId);


    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/sendMessage/sendMessage")
    Observable<HttpResult<String>> sendMessage(@Field("phoneNum") String phoneNum,
                                                   @Field("message") String message);

    /**
     * 获取最新公告
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/notice/getTheLatestAnnouncement2")
    Observable<HttpResult<List<FindBestNewNotice>>> getTheLatestAnnouncement(@Field("tUserId") String tUserId,
                                                                                 @Field("communityId") String communityId);


    /**
     * 修改门禁的别名
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/gatemachine/updateGateMachineNickName")
    Observable<HttpResult<Object>> updateGateMachineNickName(@Field("tUserId") String tUserId,
                                                                 @Field("gateMachineId") String gateMachineId,
                                                                 @Field("newGateMachineNickName") String newGateMachineNickName);

    /**
     * 修改小区的别名
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/building/updateBuildingNickName")
    Observable<HttpResult<Object>> updateBuildingNickName(@Field("tUserId") String tUserId,
                                                              @Field("buildingId") String buildingId,
                                                              @Field("newBuildingNickName") String newBuildingNickName);

    /**
     * 添加开门日志
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/doorcard/addOpenDoorLog")
    Observable<HttpResult<Object>> addOpenDoorLog(@Field("tuserId") String tuserId,
                                                      @Field("gateMachineId") String gateMachineId,
                                                      @Field("communityId") String communityId,
                                                      @Field("type") String type,
                                                      @Field("state") String state);

    /**
     * Same multipart shape as uploadGateMachinePhoto, sent to the app-log upload path, and the
     * result payload is left as untyped Object.
     */
    @Multipart
    @POST("EstateService/httpInterface/apk/uploadAppLog")
    Observable<HttpResult<Object>> uploadAppLog(@Part List<MultipartBody.Part> parts);

    /**
     * 获取报修项目类别
     */
    @GET("EstateService/httpInterface/YJBrepair/YJBrepairType")
    Observable<HttpResult<RepairTypeBig>> getRepairType(@Query("id") String id);

    /**
     * 获取报修二级分类
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairItem")
    Observable<HttpResult<RepairTypeSmall>> getRepairItem(@Field("communityId") String communityId,
                                                              @Field("repairTypeId") String repairTypeId);

    /**
     * 添加报修
     */
    @Multipart
    @POST("EstateService/httpInterface/YJBrepair/YJBrepairAdd")
    Call<HttpResult<Object>> addRepair(@Part List<MultipartBody.Part> parts);

    /**
     * 添加投诉
     */
    @Multipart
    @POST("EstateService/httpInterface/YJBcomplaint/YJBcomplaintAdd")
    Call<HttpResult<Object>> addComplaint(@Part List<MultipartBody.Part> parts);

    /**
     * 更新用户机子所有信息
     */
    @FormUrlEncoded
    @POST("EstateService/httpInterface/tUser/postTUserPhoneMac")
    Observable<HttpResult<Object>> postTUserPhoneMac(@Field("tuserId") String tuserId,
                                                         @Field("phoneMac") String phoneMac,
                                                         @Field("phoneModel") String phoneModel);
}
