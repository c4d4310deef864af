/*
 * Drives the main screen's server calls. Every method builds one API request, composes
 * SchedulerTransformer so the work runs on io and the result arrives on the main thread, and
 * registers the subscription with addDisposable. Each observer splits outcomes three ways:
 * onSuccess and onFailure either call a MainView method or only write a log line, and a transport
 * error always goes to the base presenter's handleError. No method reads state left by another, so
 * they may be called in any order and more than once, each call starting its own request.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 主页：公告、动态密码、钥匙图片、开门记录、应用更新、设备与活跃状态上报、后台重新登录
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> {

    public MainPresenter(Context context, MainContract.MainView view) {
        super(context, view);
    }

    /**
     * 最新公告
     */
    public void getBestNotices(String userId, String communityId) {
        // The notice list reaches the view as delivered; an empty list is passed on like any
        // other.
        addDisposable(RetrofitClient.getApiService()
                .getTheLatestAnnouncement(userId, communityId)
                .compose(SchedulerTransformer.<List<FindBestNewNotice>>applySchedulers())
                .subscribeWith(new HttpResultObserver<List<FindBestNewNotice>>() {
                    @Override
                    public void onSuccess(List<FindBestNewNotice> notices) {
                        view.showBestNotices(notices);
                    }

                    // The error code is ignored here, as in every observer of this class; only the
                    // message reaches the view or the log.
                    @Override
                    public void onFailure(String message, String code) {
                        view.showError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The qualified this reaches the presenter's handleError; a bare call
                        // would invoke this observer method and recurse without end.
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 动态开门密码（"0"类型门口机）
     */
    public void getDynamicPwd(String gateId, String userId) {
        // The password string goes to the view unchanged; failures use showDynamicPwdError, so the
        // view can tell them apart from other errors.
        addDisposable(RetrofitClient.getApiService()
                .getOpenDoorCode(gateId, userId)
                .compose(SchedulerTransformer.<String>applySchedulers())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String pwd) {
                        view.showDynamicPwd(pwd);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showDynamicPwdError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 上传钥匙图片
     */
    public void updateGatePhoto(String userId, String gateId, File photo) {
        // Two plain text parts first, tUserId and gateMachineId, then the file as part photo under
        // its own file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", userId)
                .addFormDataPart("gateMachineId", gateId);
        // The part is labelled multipart/form-data rather than the image's own type; the file is
        // read only when the body is written, not here.
        builder.addFormDataPart("photo", photo.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), photo));
        // Only the built body's parts go to the API call, so the FORM type set on the builder is
        // not part of what is passed on.
        addDisposable(RetrofitClient.getApiService()
                .uploadGateMachinePhoto(builder.build().parts())
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // No url comes back to the view; it only learns that the upload finished.
                        view.onGatePhotoUpdated();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showGatePhotoError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 开门记录
     */
    public void saveOpenDoorRecord(String userId, String gateId, String communityId, String type, String state) {
        // Fire and log: the view is never told the outcome; gateId and state are captured by the
        // observer for the success log line.
        addDisposable(RetrofitClient.getApiService()
                .addOpenDoorLog(userId, gateId, communityId, type, state)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        Logger.debug("开门记录已上传: " + gateId + " " + state);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        Logger.error("开门记录上传失败: " + message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 检测应用更新
     */
    public void checkAppUpdate(String appType, String versionCode, String phoneType) {
        // The update object goes to the view whole, with isFoced still an unparsed string.
        addDisposable(RetrofitClient.getApiService()
                .checkAppUpdate(appType, versionCode, phoneType)
                .compose(SchedulerTransformer.<checkAppUpdate>applySchedulers())
                .subscribeWith(new HttpResultObserver<checkAppUpdate>() {
                    @Override
                    public void onSuccess(checkAppUpdate appUpdate) {
                        view.showAppUpdate(appUpdate);
                    }

                    // A server-side failure is reported as showNoUpdate with its message; a
                    // transport error never reaches showNoUpdate, only handleError.
                    @Override
                    public void onFailure(String message, String code) {
                        view.showNoUpdate(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 是否已在其他设备登录
     */
    public void uploadPhoneId(String userId, String phoneId) {
        addDisposable(RetrofitClient.getApiService()
                .isLoggedInOtherDevice(userId, phoneId)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object loggedInElsewhere) {
                        // Boolean.TRUE.equals holds only for a Boolean true; null, the string
                        // "true" or any other type reads as not logged in elsewhere, so the view
                        // is not called.
                        if (Boolean.TRUE.equals(loggedInElsewhere)) {
                            view.onLoggedInElsewhere();
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Failure is only logged; the view hears nothing.
                        Logger.error("检测其他设备登录失败: " + message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 上报活跃状态
     */
    public void uploadActiveStatus(String userId) {
        // Both server outcomes reach the view, one callback each; a transport error reaches
        // neither, only handleError.
        addDisposable(RetrofitClient.getApiService()
                .updateUserActiveStatus(userId)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.onActiveStatusUploaded();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onActiveStatusFailed();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 上报手机设备信息
     */
    public void uploadDeviceInfo(String userId, String deviceId, String model) {
        // Log only: model is captured for the success line, and the view is never told either way.
        addDisposable(RetrofitClient.getApiService()
                .postTUserPhoneMac(userId, deviceId, model)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        Logger.debug("设备信息已上传: " + model);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        Logger.error("设备信息上传失败: " + message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * 后台重新登录，让服务器记下本设备
     */
    public void login(String name, String pwd, String versionCode, String phoneToken, String isBeAuthorize) {
        // The returned EaseUser is neither stored nor handed to the view; success only logs the
        // name, so nothing in this presenter changes after a re-login.
        addDisposable(RetrofitClient.getApiService()
                .login(name, pwd, versionCode, phoneToken, isBeAuthorize)
                .compose(SchedulerTransformer.<EaseUser>applySchedulers())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        Logger.debug("重新登录成功: " + name);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        Logger.error("重新登录失败: " + message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        MainPresenter.this.handleError(e);
                    }
                }));
    }
}
