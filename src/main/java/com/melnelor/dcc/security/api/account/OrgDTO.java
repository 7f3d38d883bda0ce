/*
 * Holds one t_org row as AccountPubServiceImpl reads it with select *. The service follows
 * parentId upward one getOrg call at a time and compares orgType with the ORG_TYPE_ constants. It
 * skips orgs of type ORG_TYPE_OFFICE when looking for a user's unit, and its bureau lookups work
 * on ORG_TYPE_BUREAU orgs.
 */
package com.melnelor.dcc.security.api.account;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：组织机构传递对象
 * </pre>
 */
public class OrgDTO implements Serializable {

    /**
     * Serialization version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = -9145949609312689688L;

    /**
     * ORG_TYPE_UNIT 组织机构类型：单位
     */
    public static final int ORG_TYPE_UNIT = 1;

    /**
     * ORG_TYPE_OFFICE 组织机构类型：科组/部门
     */
    public static final int ORG_TYPE_OFFICE = 2;

    /**
     * ORG_TYPE_BUREAU 组织机构类型：区局
     */
    public static final int ORG_TYPE_BUREAU = 3;

    /** 组织机构id **/
    private Integer id;

    /** 组织机构guid **/
    private String guid;

    /** 名称 **/
    private String name;

    /** 短名称 **/
    private String shortName;

    /** 组织机构代码 **/
    private String orgCode;

    /** 组织机构类型 **/
    private Integer orgType;

    /** 上级组织机构id **/
    private Integer parentId;

    /** 排序号 **/
    private Integer sortNo;

    /** 是否虚拟组织机构 **/
    private Boolean isVirtual;

    /** 领域guid **/
    private String realmGuid;

    /** 备注 **/
    private String remark;

    /** 获取组织机构id */
    public Integer getId() {
        return id;
    }

    /** 设置组织机构id */
    public void setId(Integer id) {
        this.id = id;
    }

    /** 获取组织机构guid */
    public String getGuid() {
        return guid;
    }

    /** 设置组织机构guid */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** 获取名称 */
    public String getName() {
        return name;
    }

    /** 设置名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 获取短名称 */
    public String getShortName() {
        return shortName;
    }

    /** 设置短名称 */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** 获取组织机构代码 */
    public String getOrgCode() {
        return orgCode;
    }

    /** 设置组织机构代码 */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /** 获取组织机构类型 */
    public Integer getOrgType() {
        // Boxed, so a null type never equals any ORG_TYPE_ constant in the service's isType test.
        return orgType;
    }

    /** 设置组织机构类型 */
    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    /** 获取上级组织机构id */
    public Integer getParentId() {
        // Upward walks in the service stop when getOrg finds no row for this value, which is how a
        // top-level org ends a walk.
        return parentId;
    }

    /** 设置上级组织机构id */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /** 获取排序号 */
    public Integer getSortNo() {
        // Service queries sort orgs by this and then by id.
        return sortNo;
    }

    /** 设置排序号 */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    /** 获取是否虚拟组织机构 */
    public Boolean getIsVirtual() {
        // getOrgChildren drops an org only when this is Boolean.TRUE, so null counts as not
        // virtual.
        return isVirtual;
    }

    /** 设置是否虚拟组织机构 */
    public void setIsVirtual(Boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    /** 获取领域guid */
    public String getRealmGuid() {
        return realmGuid;
    }

    /** 设置领域guid */
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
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
