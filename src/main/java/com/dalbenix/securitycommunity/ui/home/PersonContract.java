/*
 * Declares the callbacks through which PersonPresenter hands back a share-download record, update
 * info, an already-latest message or a load failure; PersonFragment implements them.
 */
package com.dalbenix.securitycommunity.ui.home;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.RecommendedDownload;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

public interface PersonContract {

    interface PersonView extends BaseView {

        void showRecommendedDownload(RecommendedDownload recommendedDownload);

        void showUpdateInfo(checkAppUpdate appUpdate);

        void showLatestVersion(String msg);

        void showLoadError();

    }

}
