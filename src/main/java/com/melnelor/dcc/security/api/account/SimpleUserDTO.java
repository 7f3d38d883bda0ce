package com.melnelor.dcc.security.api.account;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能：用户简单类
 */
public class SimpleUserDTO implements Serializable {

    /**
     * Keep this value fixed so that serialized instances written earlier still deserialize.
     * Changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4504187051587691518L;

    /** 账号Id **/
    private Integer id;

    /** 账号Guid **/
    private String guid;

    /**
     * lastOnlineDate 最后在线时间
     */
    private Date lastOnlineDate;

    /** 登陆名 **/
    private String loginName;

    /** 拼音 **/
    private String py;

    /** 排序号 **/
    private Integer sortNo = 0;

    /** 用户名称 **/
    private String userName;

    /** 用户状态 **/
    private Integer state;


    /** 用户领域guid **/
    private String realmGuid;

    /** 是否锁定 **/
    private Boolean isLocked;

    /**
     * 获取用户Id
     * 
     * @return Integer
     */
    public Integer getId() {
        return id;
    }

    /**
     * 设置用户Id
     * 
     * @param id
     *            void
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取用户Guid
     * 
     * @return String
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 设置用户Guid
     * 
     * @param guid
     *            void
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * 获取最后在线时间
     * 
     * @return Date
     */
    public Date getLastOnlineDate() {
        // Returns the stored Date instance itself, so a caller that mutates it also changes this
        // object's field.
        return lastOnlineDate;
    }

    /**
     * 设置最后在线时间
     * 
     * @param lastOnlineDate
     *            void
     */
    public void setLastOnlineDate(Date lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    /**
     * 获取用户登录名
     * 
     * @return String
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * 设置用户登录名
     * 
     * @param loginName
     *            void
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * 获取拼音
     * 
     * @return String
     */
    public String getPy() {
        return py;
    }

    /**
     * 设置拼音
     * 
     * @param py
     *            void
     */
    public void setPy(String py) {
        this.py = py;
    }

    /**
     * 获取排序号
     * 
     * @return Integer
     */
    public Integer getSortNo() {
        // Returns 0 unless set, because the field starts at 0, not at User.DEFLAUT_SORT_NO (9999).
        // After setSortNo(null) it returns null.
        return sortNo;
    }

    /**
     * 设置排序号
     * 
     * @param sortNo
     *            void
     */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * 获取用户领域guid
     * 
     * @return String
     */
    public String getRealmGuid() {
        return realmGuid;
    }

    /**
     * 设置用户领域guid
     * 
     * @param realmGuid
     *            void
     */
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    /**
     * 获取用户名
     * 
     * @return String
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户名
     * 
     * @param userName
     *            void
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取是否锁定
     * 
     * @return Boolean
     */
    public Boolean getisLocked() {
        // This may return null. Code that unboxes it directly, as in if (getisLocked()), throws a
        // NullPointerException. The getter and setisLocked both use the lowercase "is" spelling,
        // so JavaBeans introspection derives the same property name isLocked from the pair.
        return isLocked;
    }

    /**
     * 设置是否锁定
     * 
     * @param isLocked
     *            void
     */
    public void setisLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * 获取状态
     * 
     * @return Integer
     */
    public Integer getState() {
        return state;
    }

    /**
     * 设置状态
     * 
     * @param state
     *            void
     */
    public void setState(Integer state) {
        // No default, so this stays null until set, unlike sortNo, which starts at 0.
        this.state = state;
    }


}
