package com.melnelor.dcc.security.api.account;

import java.util.Date;

/**
 * <pre>
 * 类描述：用户实体接口
 * </pre>
 */
public interface User {

    /**
     * STATE_NORMAL 用户状态：正常
     */
    int STATE_NORMAL = 1;

    /**
     * STATE_HANGUP 用户状态：挂起
     */
    int STATE_HANGUP = 2;

    /**
     * STATE_LEFT 用户状态：离职
     */
    int STATE_LEFT = 3;

    /**
     * TYPE_SYSTEM 用户类型：系统用户
     */
    int TYPE_SYSTEM = 1;

    /**
     * TYPE_COMMON 用户类型：普通用户
     */
    int TYPE_COMMON = 2;

    /**
     * DEFLAUT_SORT_NO 默认排序号
     */
    int DEFLAUT_SORT_NO = 9999;

    /**
     * 获取用户创建时间
     * 
     * @return Date
     */
    Date getCreateDate();

    /**
     * 设置用户创建时间
     * 
     * @param createDate
     *            void
     */
    void setCreateDate(Date createDate);

    /**
     * 获取用户电子信箱
     * 
     * @return String
     */
    String getEmail();

    /**
     * 设置用户电子信箱
     * 
     * @param email
     *            void
     */
    void setEmail(String email);

    /**
     * 获取用户guid
     * 
     * @return String
     */
    String getGuid();

    /**
     * 设置用户guid
     * 
     * @param guid
     *            void
     */
    void setGuid(String guid);

    /**
     * 获取用户头像URL
     * 
     * @return String
     */
    String getIconUrl();

    /**
     * 设置用户头像URL
     * 
     * @param iconUrl
     *            void
     */
    void setIconUrl(String iconUrl);

    /**
     * 获取用户Id
     * 
     * @return Integer
     */
    Integer getId();

    /**
     * 设置用户Id
     * 
     * @param id
     *            void
     */
    void setId(Integer id);

    /**
     * 获取用户上次在线时间
     * 
     * @return Date
     */
    Date getLastOnlineDate();

    /**
     * 设置用户上次在线时间
     * 
     * @param lastOnlineDate
     *            void
     */
    void setLastOnlineDate(Date lastOnlineDate);

    /**
     * 获取用户登录名
     * 
     * @return String
     */
    String getLoginName();

    /**
     * 设置用户登录名
     * 
     * @param loginName
     *            void
     */
    void setLoginName(String loginName);

    /**
     * 获取用户登陆密码
     * 
     * @return String
     */
    String getLoginPwd();

    /**
     * 设置用户登陆密码
     * 
     * @param loginPwd
     *            void
     */
    void setLoginPwd(String loginPwd);

    /**
     * 获取用户手机号
     * 
     * @return String
     */
    String getMobilephone();

    /**
     * 设置用户手机号
     * 
     * @param mobilephone
     *            void
     */
    void setMobilephone(String mobilephone);

    /**
     * 获取用户邮编
     * 
     * @return String
     */
    String getPostcode();

    /**
     * 设置用户邮编
     * 
     * @param postcode
     *            void
     */
    void setPostcode(String postcode);

    /**
     * 获取用户拼音
     * 
     * @return String
     */
    String getPy();

    /**
     * 设置用户拼音
     * 
     * @param py
     *            void
     */
    void setPy(String py);

    /**
     * 获取备注
     * 
     * @return String
     */
    String getRemark();

    /**
     * 设置备注
     * 
     * @param remark
     *            void
     */
    void setRemark(String remark);

    /**
     * 获取用户签名/签字密码
     * 
     * @return String
     */
    String getSignPwd();

    /**
     * 设置用户签名/签字密码
     * 
     * @param signPwd
     *            void
     */
    void setSignPwd(String signPwd);

    /**
     * 获取排序号
     * 
     * @return Integer
     */
    Integer getSortNo();

    /**
     * 设置排序号
     * 
     * @param sortNo
     *            void
     */
    void setSortNo(Integer sortNo);

    /**
     * 获取用户状态
     * 
     * @return Integer
     */
    Integer getState();

    /**
     * 设置用户状态
     * 
     * @param state
     *            void
     */
    void setState(Integer state);

    /**
     * 获取用户领域guid
     * 
     * @return String
     */
    String getRealmGuid();

    /**
     * 设置用户领域guid
     * 
     * @param realmGuid
     *            void
     */
    void setRealmGuid(String realmGuid);

    /**
     * 获取用户电话
     * 
     * @return String
     */
    String getTelephone();

    /**
     * 设置用户电话
     * 
     * @param telephone
     *            void
     */
    void setTelephone(String telephone);

    /**
     * 获取用户姓名
     * 
     * @return String
     */
    String getUserName();

    /**
     * 设置用户姓名
     * 
     * @param userName
     *            void
     */
    void setUserName(String userName);

    /**
     * 获取用户类型
     * 
     * @return Integer
     */
    Integer getUserType();

    /**
     * 设置用户类型
     * 
     * @param userType
     *            void
     */
    void setUserType(Integer userType);

    /**
     * 
     * 功能描述：获取用户是否锁定
     * 
     * @return Boolean
     */
    Boolean getIsLocked();

    /**
     * 
     * 功能描述：设置用户是否锁定
     * 
     * @param isLocked
     *            用户是否锁定
     */
    void setIsLocked(Boolean isLocked);

}
