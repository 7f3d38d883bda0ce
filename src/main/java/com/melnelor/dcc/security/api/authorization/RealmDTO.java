/*
 * Holds a realm's id, guid, name and remark. OrgDTO, UserDTO and RoleDTO each carry a realmGuid
 * String, and updateUser writes a user's realmGuid to t_user.realm_guid.
 */
package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：领域传递对象
 * </pre>
 */
public class RealmDTO implements Serializable {

    /**
     * Serialization version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = 8601025711176592377L;

    /** 领域id **/
    private Integer id;

    /** 领域guid **/
    private String guid;

    /** 领域名称 **/
    private String name;

    /** 备注 **/
    private String remark;

    /** 获取领域id */
    public Integer getId() {
        return id;
    }

    /** 设置领域id */
    public void setId(Integer id) {
        this.id = id;
    }

    /** 获取领域guid */
    public String getGuid() {
        return guid;
    }

    /** 设置领域guid */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** 获取领域名称 */
    public String getName() {
        return name;
    }

    /** 设置领域名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 获取备注 */
    public String getRemark() {
        return remark;
    }

    /** 设置备注 */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
