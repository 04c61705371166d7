/*
 * Declares the home screen's view and presenter pair. The presenter fetches user info, notices,
 * banners, a market list and whether the user may publish, and each result comes back through the
 * matching view callback. The view also supplies a page number on request.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.index.BannerBean;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.entity.index.NoticeListBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;

import java.util.List;

public interface IIndexContract {
    interface IIndexView extends IBaseView{
        int getPage();

        void getUserInfoSucc(UserInfoBean bean);

        void getNoticeSucc(NoticeListBean bean);

        void getBannerSucc(BannerBean bean);

        void getMarketListSucc(List<MarketListBean.DataBean.ListBean> data);

        void isCanPublish(boolean result);
    }

    interface IIndexPresenter extends IBasePresenter{
        void getUserInfo();

        void getNotice();

        void getBanner();

        void getMarketList();

        void isCanPublish();
    }
}
