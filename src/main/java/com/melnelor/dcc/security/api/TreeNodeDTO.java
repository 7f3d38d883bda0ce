/*
 * Carries one node of an org/user selection tree: id and pId link a node to its parent, type says
 * whether it is an org or a user, and the check flags tell the tree whether the node is selected
 * or may be selected. AccountPubServiceImpl.node fills it and decides nocheck by testing the
 * CHECK_ bit that matches type against a caller's bit mask.
 */
package com.melnelor.dcc.security.api;

import java.io.Serializable;

/**
 * <pre>
 * 类描述：树节点传递对象
 * </pre>
 */
public class TreeNodeDTO implements Serializable {

    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 7399686385112865517L;

    /**
     * TYPE_ORG 节点类型：组织机构
     */
    public static final String TYPE_ORG = "org";

    /**
     * TYPE_USER 节点类型：用户
     */
    public static final String TYPE_USER = "user";

    /**
     * CHECK_ORG 可选节点：组织机构
     */
    public static final int CHECK_ORG = 1;

    /**
     * CHECK_USER 可选节点：用户
     */
    public static final int CHECK_USER = 2;

    /** 节点id **/
    private Integer id;

    /** 上级组织机构id **/
    private Integer pId;

    /** 节点名称 **/
    private String name;

    /** 节点类型 **/
    private String type;

    /** 是否有下级节点 **/
    private Boolean isParent;

    /** 是否选中 **/
    private Boolean checked;

    /** 是否不可选 **/
    private Boolean nocheck;

    /** 获取节点id */
    public Integer getId() {
        return id;
    }

    /** 设置节点id */
    public void setId(Integer id) {
        this.id = id;
    }

    /** 获取上级组织机构id */
    public Integer getpId() {
        return pId;
    }

    /** 设置上级组织机构id */
    public void setpId(Integer pId) {
        this.pId = pId;
    }

    /** 获取节点名称 */
    public String getName() {
        return name;
    }

    /** 设置节点名称 */
    public void setName(String name) {
        this.name = name;
    }

    /** 获取节点类型 */
    public String getType() {
        return type;
    }

    /** 设置节点类型 */
    public void setType(String type) {
        this.type = type;
    }

    /** 获取是否有下级节点 */
    public Boolean getIsParent() {
        // getLazyTreeByOrgId sets this from a one-level child lookup, so the tree knows whether
        // the node can be expanded.
        return isParent;
    }

    /** 设置是否有下级节点 */
    public void setIsParent(Boolean isParent) {
        this.isParent = isParent;
    }

    /** 获取是否选中 */
    public Boolean getChecked() {
        return checked;
    }

    /** 设置是否选中 */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /** 获取是否不可选 */
    public Boolean getNocheck() {
        return nocheck;
    }

    /** 设置是否不可选 */
    public void setNocheck(Boolean nocheck) {
        this.nocheck = nocheck;
    }
}
