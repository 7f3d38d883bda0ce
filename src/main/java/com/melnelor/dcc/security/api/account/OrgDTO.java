package com.melnelor.dcc.security.api.account;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：组织机构传递对象
 * </pre>
 */
public class OrgDTO implements Serializable {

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

    /**
     * 获取组织机构id
     * 
     * @return Integer
     */
    public Integer getId() {
        return id;
    }

    /**
     * 设置组织机构id
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取组织机构guid
     * 
     * @return String
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 设置组织机构guid
     * 
     * @param guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * 获取名称
     * 
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 设置名称
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取短名称
     * 
     * @return String
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 设置短名称
     * 
     * @param shortName
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 获取组织机构代码
     * 
     * @return String
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * 设置组织机构代码
     * 
     * @param orgCode
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * 获取组织机构类型
     * 
     * @return Integer
     */
    public Integer getOrgType() {
        return orgType;
    }

    /**
     * 设置组织机构类型
     * 
     * @param orgType
     */
    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    /**
     * 获取上级组织机构id
     * 
     * @return Integer
     */
    public Integer getParentId() {
        return parentId;
    }

    /**
     * 设置上级组织机构id
     * 
     * @param parentId
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * 获取排序号
     * 
     * @return Integer
     */
    public Integer getSortNo() {
        return sortNo;
    }

    /**
     * 设置排序号
     * 
     * @param sortNo
     */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * 获取是否虚拟组织机构
     * 
     * @return Boolean
     */
    public Boolean getIsVirtual() {
        return isVirtual;
    }

    /**
     * 设置是否虚拟组织机构
     * 
     * @param isVirtual
     */
    public void setIsVirtual(Boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    /**
     * 获取领域guid
     * 
     * @return String
     */
    public String getRealmGuid() {
        return realmGuid;
    }

    /**
     * 设置领域guid
     * 
     * @param realmGuid
     */
    public void setRealmGuid(String realmGuid) {
        this.realmGuid = realmGuid;
    }

    /**
     * 获取备注
     * 
     * @return String
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     * 
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
