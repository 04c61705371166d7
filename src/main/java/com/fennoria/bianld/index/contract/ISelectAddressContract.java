/*
 * Declares the address picker contract. The presenter loads the full area list, searches areas by
 * keyword and finds the province for a city name, and the view gets one callback for each. Keyword
 * results arrive typed as Area.SubBeanX rather than Area.
 */
package com.fennoria.bianld.index.contract;

import com.fennoria.bianld.base.IBasePresenter;
import com.fennoria.bianld.base.IBaseView;
import com.fennoria.bianld.entity.mine.Area;

import java.util.List;

public interface ISelectAddressContract {
    interface ISelectAddressView extends IBaseView{
        /**数据获取成功*/
        void getAddressSucc(List<Area> areas);

        /**搜索成功*/
        void searchSucc(List<Area.SubBeanX> areas);

        /**根据城市名称反查找省份成功*/
        void searchProvinceByCitySucc(String province, String city);

    }

    interface ISelectAddressPresenter extends IBasePresenter{
        /**获取所有城市*/
        void getAddress();

        /**
         * 根据城市名称搜索省份
         */
        void searchProvinceByCity(String city);

        /**
         * 根据关键字搜索地址
         */
        void searchAddress(String keyWord);
    }
}
