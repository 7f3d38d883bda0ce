package com.melnelor.dcc.security.api.account;

/**
 * <pre>
 * 类描述：组织机构与用户关系接口 
 * </pre>
 */
public interface OrgUser {

    /**
     * SORTNO_DEFAULT 默认排序字段
     */
    int SORTNO_DEFAULT = 9999;

    /**
     * RELATION_TYPE_DIRECT 关系类型为直接部门
     */
    int RELATION_TYPE_DIRECT = 1;

    /**
     * RELATION_TYPE_STINT 关系类型为兼职部门
     */
    int RELATION_TYPE_STINT = 2;

    /**
     * 功能描述：获取实体id
     *
     * @return Integer
     */
    Integer getId();

    /**
     * 功能描述：设置实体id
     *
     * @param id
     *            void
     */
    void setId(Integer id);

    /**
     * 功能描述：获取guid
     *
     * @return String
     */
    String getGuid();

    /**
     * 功能描述：设置guid
     *
     * @param guid
     *            void
     */
    void setGuid(String guid);

    /**
     * 功能描述：获取关系类型
     *
     * @return Integer
     */
    Integer getRelationType();

    /**
     * 功能描述：设置关系类型
     *
     * @param relationType
     *            void
     */
    void setRelationType(Integer relationType);

    /**
     * 功能描述：获取是否是主管
     *
     * @return Boolean
     */
    Boolean getIsManager();

    /**
     * 功能描述：设置是否是主管
     *
     * @param isManager
     *            void
     */
    void setIsManager(Boolean isManager);

    /**
     * 功能描述：获取岗位guid
     *
     * @return String
     */
    String getRoleGuid();

    /**
     * 功能描述：设置岗位guid
     *
     * @param roleGuid
     *            void
     */
    void setRoleGuid(String roleGuid);

    /**
     * 功能：获取岗位类型
     * 
     * @return Integer
     */
    Integer getStationType();

    /**
     * 功能：设置岗位类型
     * 
     * @param stationType
     *            void
     */
    void setStationType(Integer stationType);

    /**
     * 功能描述：获取部门guid
     * 
     * @return String
     */
    String getOrgGuid();

    /**
     * 功能描述：设置部门guid
     * 
     * @param orgGuid
     * @return void
     */
    void setOrgGuid(String orgGuid);

    /**
     * 功能描述：获取部门id
     * 
     * @return Integer
     */
    Integer getOrgId();

    /**
     * 功能描述：设置部门id
     * 
     * @param orgId
     * @return void
     */
    void setOrgId(Integer orgId);

    /**
     * 功能描述：获取排序编号
     * 
     * @return Integer
     */
    Integer getSortNo();

    /**
     * 功能描述：设置排序编号
     * 
     * @param sortNo
     * @return void
     */
    void setSortNo(Integer sortNo);

    /**
     * 功能描述：获取用户guid
     * 
     * @return String
     */
    String getUserGuid();

    /**
     * 功能描述：设置用户guid
     * 
     * @param userGuid
     * @return void
     */
    void setUserGuid(String userGuid);

    /**
     * 功能描述：获取用户id
     * 
     * @return Integer
     */
    Integer getUserId();

    /**
     * 功能描述：设置用户id
     * 
     * @param userId
     * @return void
     */
    void setUserId(Integer userId);

}
