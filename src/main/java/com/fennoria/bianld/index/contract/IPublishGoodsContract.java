/*
 * Declares the publish-goods form contract. The view exposes the entered form fields and the
 * selected images. It receives the classification list, a validation failure message or the
 * publish success signal. The presenter loads the classifications and submits the form.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.index.SelectImgDataBean;

import java.util.List;

public interface IPublishGoodsContract {
    interface IPublishGoodsView extends IBaseView{
        String getBuyMethod();

        Integer getClassifyId();

        String getGoodsTitle();

        String getCity();

        String getProvince();

        String getGoodsPrice();

        String getMobile();

        String getDescribe();

        List<SelectImgDataBean> getUploadImgs();

        void getClassifySucc(FoundLabelListBean bean);

        void dataCheckFail(String msg);

        void publishSucc();
    }

    interface IPublishGoodsPresenter extends IBasePresenter{
        void getClassify();

        void submit();
    }
}
