package com.melnelor.dcc.security.api.authorization;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：功能传递对象
 * </pre>
 */
public class FunctionDTO implements Serializable {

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

    /**
     * 获取功能id
     * 
     * @return Integer
     */
    public Integer getId() {
        return id;
    }

    /**
     * 设置功能id
     * 
     * @param id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 获取功能guid
     * 
     * @return String
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 设置功能guid
     * 
     * @param guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * 获取功能名称
     * 
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 设置功能名称
     * 
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取功能编码
     * 
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置功能编码
     * 
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取功能地址
     * 
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置功能地址
     * 
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取功能类型
     * 
     * @return Integer
     */
    public Integer getType() {
        return type;
    }

    /**
     * 设置功能类型
     * 
     * @param type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 获取所属应用guid
     * 
     * @return String
     */
    public String getAppGuid() {
        return appGuid;
    }

    /**
     * 设置所属应用guid
     * 
     * @param appGuid
     */
    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    /**
     * 获取上级功能guid
     * 
     * @return String
     */
    public String getParentGuid() {
        return parentGuid;
    }

    /**
     * 设置上级功能guid
     * 
     * @param parentGuid
     */
    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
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
}
