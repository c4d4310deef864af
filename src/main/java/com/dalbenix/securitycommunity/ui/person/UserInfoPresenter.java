/*
 * Updates profile data on the server in two separate ways. updateUserInfo sends every editable
 * field through updateTUser. On success it marks the returned object with the field the screen
 * changed, then passes the object to showUser. uploadAvatar builds a multipart form holding the
 * user id and the image file, posts its parts through updateTUserPhoto, and then reports
 * showAvatarUploaded or showAvatarError. Both requests send thrown errors to BasePresenter's
 * handleError, and every view call is guarded against a null view.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Context;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.UpdateTUser;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter<UpdateUserInfoContract.UpdateUserInfoView> {

    public UserInfoPresenter(Context context, UpdateUserInfoContract.UpdateUserInfoView view) {
        super(context, view);
    }

    /**
     * All six values go to the server whatever type is. The type then chooses which passed value
     * is echoed back as the update content: 0 name, 1 nickName, 2 sex, 3 identityCard, 4 phone.
     */
    public void updateUserInfo(String userId, final int type, final String name,
                               final String nickName, final String sex,
                               final String identityCard, final String phone) {
        RetrofitClient.getApiService().updateTUser(userId, name, nickName, sex, identityCard, phone)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<UpdateTUser>() {

                    @Override
                    public void onSuccess(UpdateTUser updateTUser) {
                        // A null body is replaced with a new object, so on this path the view is
                        // never handed null.
                        if (updateTUser == null) {
                            updateTUser = new UpdateTUser();
                        }
                        // For example, type 1 with nickName "Ann" sets type 1 and update content
                        // "Ann" on the returned object. A type outside 0 to 4 matches no case, so
                        // type and content stay as the server sent them or as a fresh UpdateTUser
                        // holds them.
                        switch (type) {
                            case 0:
                                updateTUser.setType(0);
                                updateTUser.setUpdateContent(name);
                                break;
                            case 1:
                                updateTUser.setType(1);
                                updateTUser.setUpdateContent(nickName);
                                break;
                            case 2:
                                updateTUser.setType(2);
                                updateTUser.setUpdateContent(sex);
                                break;
                            case 3:
                                updateTUser.setType(3);
                                updateTUser.setUpdateContent(identityCard);
                                break;
                            case 4:
                                updateTUser.setType(4);
                                updateTUser.setUpdateContent(phone);
                                break;
                        }
                        // When the view is null, the updated object is built and then dropped;
                        // onFailure follows the same rule.
                        if (view != null) {
                            view.showUser(updateTUser);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        if (view != null) {
                            view.showError(msg);
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        UserInfoPresenter.this.handleError(throwable);
                    }

                });
    }

    public void uploadAvatar(String tUserId, File avatar) {
        // avatar must not be null, or this line throws before any request is built. File.length
        // returns 0 for a missing file rather than throwing, so this log line does not reveal a
        // bad path.
        Logger.info("文件大小: " + avatar.length());
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", tUserId);
        // The whole file becomes the part body with a multipart/form-data media type. The part is
        // named photo and carries the file's own name as its filename.
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), avatar);
        builder.addFormDataPart("photo", avatar.getName(), photoBody);
        // Only the parts of the built body are kept and passed to updateTUserPhoto: the tUserId
        // part first, then the photo part, in the order they were added.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getApiService().updateTUserPhoto(parts)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.showAvatarUploaded();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        if (view != null) {
                            view.showAvatarError(msg);
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The call names the outer class so that it reaches the inherited handler
                        // and not this override, which would otherwise call itself without end.
                        UserInfoPresenter.this.handleError(throwable);
                    }
                });
    }
}
