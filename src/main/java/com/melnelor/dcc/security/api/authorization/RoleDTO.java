/*
 * Holds one t_role row, which the account service's posts helper reads with select * and orders by
 * sort_no, then id. The MEMBER_TYPE_ constants number the kinds of role members. searchUser
 * splices MEMBER_TYPE_USER's value into its SQL to pick user members from t_role_member, so
 * changing the constants changes which rows that query matches.
 */
package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：角色传递对象
 * </pre>
 */
public class RoleDTO implements Serializable {

    /**
     * Serialization version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = -1923147652418008683L;

    /**
     * MEMBER_TYPE_USER 角色成员类型：用户
     */
    public static final int MEMBER_TYPE_USER = 1;

    /**
     * MEMBER_TYPE_ORG 角色成员类型：组织机构
     */
    public static final int MEMBER_TYPE_ORG = 2;

    /**
     * MEMBER_TYPE_ROLE 角色成员类型：角色
     */
    public static final int MEMBER_TYPE_ROLE = 3;

    /** 角色id **/
    private Integer id;

    /** 角色guid **/
    private String guid;

    /** 角色名称 **/
    private String name;

    /** 角色类型 **/
    private Integer roleType;

    /** 领域guid **/
    private String realmGuid;

    /** 所属单位id **/
    private Integer unitId;

    /** 排序号 **/
    private Integer sortNo;

    /** 备注 **/
    private String remark;

    /** 获取角色id */
    public Integer getId() {
        return id;
    }

    /** 设置角色id */
    public void setId(Integer id) {
        this.id = id;
    }

    /** 获取角色guid */
    public String getGuid() {
        // searchUser's role filter takes role guids and matches them against
        // t_role_member.role_guid.
        return guid;
    }

    /** 设置角色guid */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** 获取角色名称 */
    public String getName() {
        return name;
    }

    /** 设置角色名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 获取角色类型 */
    public Integer getRoleType() {
        return roleType;
    }

    /** 设置角色类型 */
    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    /** 获取领域guid */
    public String getRealmGuid() {
        return realmGuid;
    }

    /** 设置领域guid */
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    /** 获取所属单位id */
    public Integer getUnitId() {
        return unitId;
    }

    /** 设置所属单位id */
    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    /** 获取排序号 */
    public Integer getSortNo() {
        return sortNo;
    }

    /** 设置排序号 */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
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
