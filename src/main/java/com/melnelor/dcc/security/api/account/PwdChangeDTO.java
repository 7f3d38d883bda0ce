package com.melnelor.dcc.security.api.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：用户密码修改传递对象
 * </pre>
 */
@ApiModel(value = "当newLoginPwd不为空代表要修改用户登陆密码，newSignPwd不为空表示修改签字密码，二者都不为空代表都要修改", description = "修改密码传递对象")
public class PwdChangeDTO implements Serializable {
    /**
     * Keep this value fixed while the serialized form must stay readable. If it changes,
     * deserializing a stream written with the old value fails with InvalidClassException.
     */
    private static final long serialVersionUID = 4390685135820631612L;

    /**
     * userGuid 用户Guid
     */
    @ApiModelProperty("用户Guid")
    String userGuid;

    /**
     * oldLoginPwd 用户旧登陆密码
     */
    @ApiModelProperty("原始登陆密码,如果不为空就代表需要修改登陆密码")
    String oldLoginPwd;

    /**
     * newLoginPwd 用户新登陆密码
     */
    @ApiModelProperty("新的登陆密码")
    String newLoginPwd;

    /**
     * confirmLoginPwd 用户确认登陆密码
     */
    @ApiModelProperty("确认新的登陆密码")
    String confirmLoginPwd;

    /**
     * oldSignPwd 用户旧签字密码
     */
    @ApiModelProperty("原始签字密码，如果不为空就代表需要修改登陆密码")
    String oldSignPwd;

    /**
     * newSignPwd 用户新签字密码
     */
    @ApiModelProperty("新签字密码")
    String newSignPwd;

    /**
     * confirmSignPwd 用户确认签字密码
     */
    @ApiModelProperty("确认新签字密码")
    String confirmSignPwd;

    /**
     * 获取用户Guid
     * 
     * @return String
     */
    public String getUserGuid() {
        return userGuid;
    }

    /**
     * 设置用户Guid
     * 
     * @param userGuid
     *            void
     */
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * 获取旧登陆密码
     * 
     * @return String
     */
    public String getOldLoginPwd() {
        return oldLoginPwd;
    }

    /**
     * 设置用户旧登陆密码
     * 
     * @param oldLoginPwd
     *            void
     */
    public void setOldLoginPwd(String oldLoginPwd) {
        this.oldLoginPwd = oldLoginPwd;
    }

    /**
     * 获取用户新登陆密码
     * 
     * @return String
     */
    public String getNewLoginPwd() {
        return newLoginPwd;
    }

    /**
     * 设置用户新登陆密码
     * 
     * @param newLoginPwd
     *            void
     */
    public void setNewLoginPwd(String newLoginPwd) {
        // The model description says a non-empty new login password means the login password is to
        // be changed. Leave it null to keep the login password unchanged.
        this.newLoginPwd = newLoginPwd;
    }

    /**
     * 获取用户确认登陆密码
     * 
     * @return String
     */
    public String getConfirmLoginPwd() {
        return confirmLoginPwd;
    }

    /**
     * 设置用户确认登陆密码
     * 
     * @param confirmLoginPwd
     *            void
     */
    public void setConfirmLoginPwd(String confirmLoginPwd) {
        // Stored as given. This class never compares it with newLoginPwd, so any check that the
        // two match has to happen wherever the DTO is consumed.
        this.confirmLoginPwd = confirmLoginPwd;
    }

    /**
     * 获取旧签字密码
     * 
     * @return String
     */
    public String getOldSignPwd() {
        return oldSignPwd;
    }

    /**
     * 设置旧签字密码
     * 
     * @param oldSignPwd
     *            void
     */
    public void setOldSignPwd(String oldSignPwd) {
        this.oldSignPwd = oldSignPwd;
    }

    /**
     * 获取新签字密码
     * 
     * @return String
     */
    public String getNewSignPwd() {
        return newSignPwd;
    }

    /**
     * 设置用户新签字密码
     * 
     * @param newSignPwd
     *            void
     */
    public void setNewSignPwd(String newSignPwd) {
        // The model description says a non-empty new signing password means the signing password
        // is to be changed. When newLoginPwd is also non-empty, both passwords change in one
        // request.
        this.newSignPwd = newSignPwd;
    }

    /**
     * 获取确认签字密码
     * 
     * @return String
     */
    public String getConfirmSignPwd() {
        return confirmSignPwd;
    }

    /**
     * 设置用户确认签字密码
     * 
     * @param confirmSignPwd
     *            void
     */
    public void setConfirmSignPwd(String confirmSignPwd) {
        // Stored as given. Nothing here checks it against newSignPwd.
        this.confirmSignPwd = confirmSignPwd;
    }

}
