/*
 * Sends a user's feedback to the server as a multipart form and reports the outcome to the
 * feedback view. The submit method turns five text fields and any attached files into form parts,
 * hands the part list to the API service, and registers the resulting subscription through
 * addDisposable. Success tells the view the feedback went through, a server failure passes only
 * its code to the view, and thrown errors go to the presenter's own error handler.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.renvafen.util.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.FeedBackView> {

    public FeedBackPresenter(Context context, FeedBackContract.FeedBackView view) {
        super(context, view);
    }

    public void submitFeedback(String userName, String userPhone, List<File> files, String message, String platform, String userId) {
        // Text fields are added first, in this fixed order, ahead of any photo parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userName", userName)
                .addFormDataPart("userPhone", userPhone)
                .addFormDataPart("message", message)
                .addFormDataPart("platform", platform)
                .addFormDataPart("userId", userId);
        // A null or empty list sends only the five text parts; two files give seven parts, each
        // file under the repeated name photos with its own file name.
        if (files != null && files.size() > 0) {
            Logger.debug("文件集合大小: " + files.size());
            for (File file : files) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("photos", file.getName(), fileBody);
            }
        }

        // Only the parts are kept, because the API method takes a list of parts rather than the
        // built body.
        List<MultipartBody.Part> multipartBodyParts = builder.build().parts();
        addDisposable(RetrofitClient.getApiService().feedbackInformation(multipartBodyParts)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.onFeedbackSubmitted();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.onError(code);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        FeedBackPresenter.this.handleError(e);
                    }
                }));
    }
}
