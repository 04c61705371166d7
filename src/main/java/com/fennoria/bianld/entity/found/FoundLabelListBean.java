/*
 * Result listing the goods category labels. Each label is Parcelable, so its id and name can be
 * passed between Android components inside an Intent or a Bundle.
 */
package com.fennoria.bianld.entity.found;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennoria.bianld.entity.BaseResult;

import java.util.List;

/**宝贝分类标签>>返回结果*/
public class FoundLabelListBean extends BaseResult {

    private List<LabelListBean> labelList;

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public static class LabelListBean implements Parcelable {
        private int id; // 标签id
        private String labelName; // 标签名

        /**
         * Fields are read in the same order writeToParcel writes them, an int and then a string.
         * Changing the order on one side and not the other corrupts the rebuilt label.
         */
        protected LabelListBean(Parcel in) {
            id = in.readInt();
            labelName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(labelName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcelable mechanism finds CREATOR by name to rebuild instances and arrays. It
         * has to stay public, static, final and named exactly this.
         */
        public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
            @Override
            public LabelListBean createFromParcel(Parcel in) {
                return new LabelListBean(in);
            }

            @Override
            public LabelListBean[] newArray(int size) {
                return new LabelListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
