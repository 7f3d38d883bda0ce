/*
 * Holds one t_user row as the account service reads it with select *, and implements the User
 * interface, so every accessor below overrides it. updateUser binds its named parameters from
 * these properties, while the two password fields are written only by changePwd.
 */
package com.melnelor.dcc.security.api.account;

import java.io.Serializable;
import java.util.Date;

/**
 * <pre>
 * 类描述：用户传递对象
 * </pre>
 */
public class UserDTO implements Serializable, User {

    /**
     * Serialization version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = 5258914772731339713L;

    /** 用户Id **/
    private Integer id;

    /** 用户guid **/
    private String guid;

    /** 用户登录名 **/
    private String loginName;

    /** 用户登陆密码 **/
    private String loginPwd;

    /** 用户签名/签字密码 **/
    private String signPwd;

    /** 用户姓名 **/
    private String userName;

    /** 用户拼音 **/
    private String py;

    /** 用户电子信箱 **/
    private String email;

    /** 用户电话 **/
    private String telephone;

    /** 用户手机号 **/
    private String mobilephone;

    /** 用户邮编 **/
    private String postcode;

    /** 用户头像URL **/
    private String iconUrl;

    /** 用户创建时间 **/
    private Date createDate;

    /** 用户上次在线时间 **/
    private Date lastOnlineDate;

    /** 排序号 **/
    private Integer sortNo;

    /** 用户状态 **/
    private Integer state;

    /** 用户类型 **/
    private Integer userType;

    /** 用户领域guid **/
    private String realmGuid;

    /** 用户是否锁定 **/
    private Boolean isLocked;

    /** 备注 **/
    private String remark;

    /**
     * Key for updateUser's where clause; when no row has it, the update reports false.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * changePwd and getPostOfUserByGuid find the user by this value; searchUser matches it against
     * t_role_member.member_guid for role filters.
     */
    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * getUserByLoginName, lockUser and isUserAvailable match this exactly; searchUser matches it
     * by substring.
     */
    @Override
    public String getLoginName() {
        return loginName;
    }

    @Override
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * changePwd compares the caller's old login password with this value using Objects.equals,
     * then writes the new one; updateUser leaves it unchanged.
     */
    @Override
    public String getLoginPwd() {
        return loginPwd;
    }

    @Override
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    /**
     * changePwd handles this like loginPwd, but checks and replaces it independently of it.
     */
    @Override
    public String getSignPwd() {
        return signPwd;
    }

    @Override
    public void setSignPwd(String signPwd) {
        this.signPwd = signPwd;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * searchUser matches this with like, alongside loginName and userName.
     */
    @Override
    public String getPy() {
        return py;
    }

    @Override
    public void setPy(String py) {
        this.py = py;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getTelephone() {
        return telephone;
    }

    @Override
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String getMobilephone() {
        return mobilephone;
    }

    @Override
    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    @Override
    public String getPostcode() {
        return postcode;
    }

    @Override
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * updateUser does not write this, so the stored value survives updates.
     */
    @Override
    public Date getCreateDate() {
        return createDate;
    }

    @Override
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public Date getLastOnlineDate() {
        return lastOnlineDate;
    }

    @Override
    public void setLastOnlineDate(Date lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    /**
     * Service user queries order by this, then by id.
     */
    @Override
    public Integer getSortNo() {
        return sortNo;
    }

    @Override
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * getUsersByOrgId filters on this column only when given a non-null state.
     */
    @Override
    public Integer getState() {
        return state;
    }

    @Override
    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public Integer getUserType() {
        return userType;
    }

    @Override
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public String getRealmGuid() {
        return realmGuid;
    }

    @Override
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    /**
     * lockUser sets this to true for every row with the given login name.
     */
    @Override
    public Boolean getIsLocked() {
        return isLocked;
    }

    @Override
    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
