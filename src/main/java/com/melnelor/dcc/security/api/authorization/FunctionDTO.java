/*
 * Carries one function or subsystem entry: an id and guid, a name, code and url, a type matching
 * TYPE_FUNCTION or TYPE_SUBSYSTEM, the owning application's guid and the parent's guid, with no
 * logic of its own.
 */
package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：功能传递对象
 * </pre>
 */
public class FunctionDTO implements Serializable {

    /**
     * Serialization version; changing it breaks reading instances serialized with the old value.
     */
    private static final long serialVersionUID = -943643409931886399L;

    /**
     * TYPE_FUNCTION 功能类型：功能
     */
    public static final int TYPE_FUNCTION = 0;

    /**
     * TYPE_SUBSYSTEM 功能类型：子系统
     */
    public static final int TYPE_SUBSYSTEM = 1;

    /** 功能id **/
    private Integer id;

    /** 功能guid **/
    private String guid;

    /** 功能名称 **/
    private String name;

    /** 功能编码 **/
    private String code;

    /** 功能地址 **/
    private String url;

    /** 功能类型 **/
    private Integer type;

    /** 所属应用guid **/
    private String appGuid;

    /** 上级功能guid **/
    private String parentGuid;

    /** 排序号 **/
    private Integer sortNo;

    /** 获取功能id */
    public Integer getId() {
        return id;
    }

    /** 设置功能id */
    public void setId(Integer id) {
        this.id = id;
    }

    /** 获取功能guid */
    public String getGuid() {
        return guid;
    }

    /** 设置功能guid */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** 获取功能名称 */
    public String getName() {
        return name;
    }

    /** 设置功能名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 获取功能编码 */
    public String getCode() {
        return code;
    }

    /** 设置功能编码 */
    public void setCode(String code) {
        this.code = code;
    }

    /** 获取功能地址 */
    public String getUrl() {
        return url;
    }

    /** 设置功能地址 */
    public void setUrl(String url) {
        this.url = url;
    }

    /** 获取功能类型 */
    public Integer getType() {
        // A boxed Integer, so null is distinct from TYPE_FUNCTION, whose value is 0.
        return type;
    }

    /** 设置功能类型 */
    public void setType(Integer type) {
        this.type = type;
    }

    /** 获取所属应用guid */
    public String getAppGuid() {
        return appGuid;
    }

    /** 设置所属应用guid */
    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    /** 获取上级功能guid */
    public String getParentGuid() {
        // Refers to the parent by its guid String, not by an Integer id as OrgDTO's parentId does.
        return parentGuid;
    }

    /** 设置上级功能guid */
    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    /** 获取排序号 */
    public Integer getSortNo() {
        return sortNo;
    }

    /** 设置排序号 */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
