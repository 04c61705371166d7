/*
 * One certification or privilege entry. type, status, certificationDate and dueDate come with the
 * data, while typeName, no and backgroundImage are set locally for display. It also serves as the
 * base of UserInfoBean's OperatorBean.
 */
package com.fennoria.bianld.entity.mine;

/**认证/特权详情*/
public class PrivilegeDetailBean {

    private int type; // 1联系人 2身份证 3活体 4银行卡 5运营商 6特权
    private int status; // 认证状态
    private long certificationDate; // 认证时间
    private long dueDate; // 特权到期时间
    private String typeName; // 名称(本地设置)
    /**
     * no has a setter but no getter, so code outside this class can write it but not read it.
     */
    private String no; // 序号(本地设置)
    private int backgroundImage; // 图标(本地设置)

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCertificationDate() {
        return certificationDate;
    }

    public long getDueDate() {
        return dueDate;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(int backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
