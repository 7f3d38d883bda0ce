package com.melnelor.dcc.security.api.authorization;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * <pre>
 * 类描述：访问控制接口
 * </pre>
 */
public interface AuthorizationPubService{

    /**
     * AUTH_TYPE_FUNCTION 授权类型：功能授权
     */
    int AUTH_TYPE_FUNCTION = 1;

    /**
     * AUTH_TYPE_DATA 授权类型：数据授权
     */
    int AUTH_TYPE_DATA = 2;

    /**
     * 功能描述：创建角色
     * 
     * @param role
     * @return RoleDTO
     */
    RoleDTO addRole(RoleDTO role);

    /**
     * 功能描述：根据角色guid删除角色
     * 
     * @param guid
     * @return void
     */
    void deleteRole(String guid);

    /**
     * 功能描述：修改角色信息
     * 
     * @param role
     * @return RoleDTO
     */
    RoleDTO modifyRole(RoleDTO role);

    /**
     * 功能描述：根据角色guid获取角色信息
     * 
     * @param guid
     * @return RoleDTO
     */
    RoleDTO getRoleByGuid(String guid);

    /**
     * 功能描述：根据角色名称获取角色信息
     * 
     * @param name
     * @return RoleDTO
     */
    RoleDTO getRoleByName(String name);

    /**
     * 功能描述：获取角色列表
     * 
     * @param roleIds
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRoleByIds(List<Integer> roleIds);

    /**
     * 功能描述：根据guid角色集合获取角色信息集合
     * 
     * @param roleGuids
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesByGuids(Collection<String> roleGuids);

    /**
     * 功能描述：根据角色分类获取角色集合
     * 
     * @param roleType
     *            角色类型
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesByType(Integer roleType);

    /**
     * 功能描述：根据角色名称获取角色集合
     * 
     * @param roleName
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesByName(String roleName);

    /**
     * 功能描述：全文分页搜索角色信息
     * 
     * @param pageNo
     *            页码
     * @param pageSize
     *            每页数据量
     * @param roleType
     *            角色类型
     * @param keyword
     *            关键字
     * @param roleGuids
     *            角色guid集合
     * @return Page<RoleDTO>
     */
    Page<RoleDTO> searchRole(int pageNo, int pageSize, Integer roleType, String keyword,
            Collection<String> roleGuids);

    /**
     * 功能描述：向角色中添加角色或者组织机构
     * 
     * @param roleGuid
     *            角色guid
     * @param memberType
     *            角色成员类型
     * @param memberGuids
     *            成员guid集合
     */
    void addMembersToRole(String roleGuid, Integer memberType, Collection<String> memberGuids);

    /**
     * 功能描述：向角色中添加用户
     * 
     * @param roleGuid
     *            角色guid
     * @param userIds
     *            用户id集合
     */
    @Deprecated
    void addUsersToRole(String roleGuid, Collection<Integer> userIds);

    /**
     * 功能描述：从角色中删除成员
     * 
     * @param roleGuid
     *            角色guid
     * @param memberGuids
     *            成员guid集合
     */
    void deleteMembersFromRole(String roleGuid, Collection<String> memberGuids);

    /**
     * 功能描述：从角色中删除用户
     * 
     * @param roleGuid
     *            角色guid
     * @param userIds
     *            用户id集合
     */
    @Deprecated
    void deleteUsersFromRole(String roleGuid, Collection<Integer> userIds);

    /**
     * 功能描述：向成员中添加角色
     * 
     * @param roleGuids
     *            角色guid集合
     * @param memberId
     *            成员id
     * @param memberType
     *            成员类型
     */
    void addRolesToMember(Collection<String> roleGuids, Integer memberId, String memberType);

    /**
     * 功能描述：向成员中删除角色
     * 
     * @param roleGuids
     *            角色guid集合
     * @param memberId
     *            成员id（用户或者组织机构）
     * @param memberType
     *            成员类型
     */
    void deleteRolesFromMember(Collection<String> roleGuids, Integer memberId, String memberType);

    /**
     * 功能描述：修改角色成员排序编号
     * 
     * @param roleGuid
     *            角色guid
     * @param sortNo
     *            排序编号
     * @return void
     */
    void changeRoleMemberSort(String roleGuid, Integer sortNo);

    /**
     * 功能描述：判断用户是否存在于角色
     * 
     * @param roleGuid
     * @param userId
     * @return boolean
     */
    boolean isUserByIdInRoleByGuid(String roleGuid, Integer userId);

    /**
     * 功能描述：判断用户是否存在于角色
     * 
     * @param roleName
     * @param userId
     * @return boolean
     */
    boolean isUserByIdInRoleByName(String roleName, Integer userId);

    /**
     * 功能描述：判断用户是否存在于角色
     * 
     * @param roleGuid
     * @param loginName
     * @return boolean
     */
    boolean isUserByLoginNameInRoleByGuid(String roleGuid, String loginName);

    /**
     * 功能描述：判断用户是否存在于角色
     * 
     * @param roleName
     * @param loginName
     * @return boolean
     */
    boolean isUserByLoginNameInRoleByName(String roleName, String loginName);

    /**
     * 功能描述：递归获取角色所在部门，支持多个
     * 
     * @param roleGuids
     * @param recursive
     * @param unitIds
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> unitIds);

    /**
     * 功能描述：递归获取角色所在部门，支持多个
     * 
     * @param roleGuids
     * @param recursive
     * @param userId
     * @param unitIds
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfRoleByGuidsAndUserId(Collection<String> roleGuids, boolean recursive, Integer userId,
            List<Integer> unitIds);

    /**
     * 功能描述：获取用户所在部门
     * 
     * @param userId
     * @param recursive
     * @param unitIds
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfUserById(Integer userId, boolean recursive, List<Integer> unitIds);

    /**
     * 功能描述：递归获取角色和组织机构所在部门
     * 
     * @param roleGuid
     * @param roleNames
     * @param orgId
     * @param recursive
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfRoleByNameAndOrgById(String roleGuid, Collection<String> roleNames, Integer orgId,
            boolean recursive);

    /**
     * 功能描述：根据角色，组织机构id获取组织机构树
     * 
     * @param roleGuid
     * @param roleNames
     * @param orgId
     * @param recursive
     * @param checkReason
     * @return List<TreeNodeDTO>
     */
    List<TreeNodeDTO> getOrgsWithUsersWithRolesByRoleNameAndOrgId(String roleGuid, Collection<String> roleNames,
            Integer orgId, boolean recursive, int checkReason);

    /**
     * 功能描述：递归获取角色下的用户
     * 
     * @param roleGuids
     *            角色guid集合
     * @param recursive
     * @param unitIds
     * @return List<UserDTO> 用户列表
     */
    List<UserDTO> getUsersOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> unitIds);

    /**
     * 功能描述：递归获取角色下的用户（排除传指定的角色）
     * 
     * @param roleGuid
     * @param filterRoleGuids
     * @param recursive
     * @param unitIds
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersOfRoleByGuid(String roleGuid, Collection<String> filterRoleGuids, boolean recursive,
            List<Integer> unitIds);

    /**
     * 功能描述：递归获取角色和组织机构下的用户
     * 
     * @param roleGuid
     *            角色guid
     * @param filterRoleGuids
     *            过滤角色guid集合
     * @param includChildrenOrg
     *            是否包含下级部门
     * @param orgIds
     *            部门id集合
     * @param unitIds
     *            过滤单位
     * @return List<UserDTO> 用户列表
     */
    List<UserDTO> getUsersOfRoleByNameAndOrgByIds(String roleGuid, Collection<String> filterRoleGuids,
            boolean includChildrenOrg, Collection<Integer> orgIds, List<Integer> unitIds);

    /**
     * 功能描述：递归获取角色下的用户
     * 
     * @param roleName
     *            角色名称
     * @param filterRoleGuids
     *            过滤角色guid集合
     * @param includeChildrenOrg
     *            是否包含下级部门
     * @param unitIds
     *            过滤单位
     * @return List<UserDTO> 用户列表
     */
    List<UserDTO> getUsersOfRoleByName(String roleName, Collection<String> filterRoleGuids, boolean includeChildrenOrg,
            List<Integer> unitIds);

    /**
     * 功能描述：获取部门及部门子下级（包括其他部门兼职的人员）符合角色条件的用户
     * 
     * @param roleName
     * @param filterRoleGuids
     * @param includeStationerOrg
     * @param memberRoleName
     * @param unitIds
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersOfRoleByNameAndMemberRoleByName(String roleName, Collection<String> filterRoleGuids,
            boolean includeStationerOrg, String memberRoleName, List<Integer> unitIds);

    /**
     * 功能描述：递归获取所在组织机构id集合下的的用户
     * 
     * @param orgIds
     * @param unitIds
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersOfOrgByIds(Collection<Integer> orgIds, List<Integer> unitIds);

    /**
     * 功能描述：获取角色下递归角色
     * 
     * @param roleGuid
     *            角色guid
     * @param filterRoleGuids
     *            过滤角色guid
     * @param recursion
     *            是否递归下级角色
     * @param unitIds
     *            过滤单位
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfRoleByGuid(String roleGuid, Collection<String> filterRoleGuids, boolean recursion,
            List<Integer> unitIds);

    /**
     * 功能描述：获取角色下递归角色
     * 
     * @param roleName
     * @param filterRoleGuids
     * @param filterRoleNames
     * @param recursion
     * @param unitIds
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfRoleByName(String roleName, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds);

    /**
     * 功能描述：获取角色成员的角色
     * 
     * @param memberId
     *            成员id
     * @param memberType
     *            成员类型
     * @param filterRoleGuids
     *            过滤角色guid
     * @param recursion
     *            是否递归所在组织机构及父组织机构
     * @param unitIds
     *            过滤单位
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfMemberByGuid(Integer memberId, String memberType, Collection<String> filterRoleGuids,
            boolean recursion, List<Integer> unitIds);

    /**
     * 功能描述：获取成员的角色
     * 
     * @param memberId
     *            成员id
     * @param userId
     *            用户id
     * @param filterRoleGuids
     *            过滤角色guid
     * @param filterRoleNames
     *            过滤角色名称
     * @param recursion
     *            是否递归所在组织机构及父组织机构
     * @param unitIds
     *            过滤单位
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer userId, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds);

    /**
     * 功能描述：获取成员的角色
     * 
     * @param memberId
     *            成员id
     * @param userId
     *            用户id
     * @param rolesHierarchy
     *            指定角色guid的下级角色
     * @param unitIds
     *            只查询指定id的单位中的用户角色
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer userId, String rolesHierarchy, List<Integer> unitIds);

    /**
     * 
     * 功能描述：递归获取组织机构的角色
     * 
     * @param orgGuids
     *            组织机构guid
     * @param filterRoleGuids
     *            过滤角色guid
     * @param filterRoleNames
     *            过滤角色名称
     * @param recursion
     *            是否递归所在组织机构及父组织机构
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfOrgByGuids(Collection<String> orgGuids, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion);

    /**
     * 功能描述：递归获取组织机构的角色
     * 
     * @param orgIds
     *            组织机构id
     * @param filterRoleGuids
     *            过滤角色guid
     * @param recursion
     *            是否递归所在组织机构及父组织机构
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfOrgByIds(Collection<Integer> orgIds, Collection<String> filterRoleGuids,
            boolean recursion);

    /**
     * 功能描述：修改密码
     * 
     * @param pwdChange
     * @return boolean
     */
    @Deprecated
    boolean changePwd(PwdChangeDTO pwdChange);

    /**
     * 功能描述:根据组织机构id获取权限
     * 
     * @param orgIds
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesByOrgIds(Collection<Integer> orgIds);

    /**
     * 功能描述:根据组织机构guid获取权限
     * 
     * @param orgGuids
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesByOrgGuids(Collection<String> orgGuids);

    /**
     * 功能描述：根据用户获取领域信息（库）
     * 
     * @param userGuid
     * @return List<RealmDTO>
     */
    List<RealmDTO> getRealmsOfUserByGuid(String userGuid);

    /**
     * 功能描述：获取领域下的部门
     * 
     * @param realmGuid
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfRealmByGuid(String realmGuid);

    /**
     * 功能描述：获取领域下的用户
     * 
     * @param realmGuid
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersOfRealmByGuid(String realmGuid);

    /**
     * 功能描述：分页获取领域下的用户
     * 
     * @param page
     * @param size
     * @param realmGuid
     * @return Page<UserDTO>
     */
    Page<UserDTO> pageUsersOfRealmByGuid(int page, int size, String realmGuid);

    /**
     * 功能描述：根据用户获取领域之下的部门
     * 
     * @param userGuid
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsOfRealmOfUserByGuid(String userGuid);

    /**
     * 功能描述：获取用户的权限功能列表
     * 
     * @param userGuid
     * @param realmGuid
     * @return List<FunctionDTO>
     */
    List<FunctionDTO> getFunctionsOfUserByGuid(String userGuid, String realmGuid);

    /**
     * 功能描述：获取应用权限功能列表
     * 
     * @param appGuid
     * @return List<FunctionDTO>
     */
    List<FunctionDTO> getFunctionsOfAppByGuid(String appGuid);

    /**
     * 功能描述：根据角色领域id列表获取角色记录
     * 
     * @param realmGuids
     * @param unitIds
     * @return List<RoleDTO>
     */
    List<RoleDTO> getRolesOfRealms(List<String> realmGuids, List<Integer> unitIds);

    /**
     * 功能描述：根据角色领域id列表分页获取角色记录
     * 
     * @param page
     * @param size
     * @param realmGuids
     * @param unitIds
     * @return Page<RoleDTO>
     */
    Page<RoleDTO> pageRolesOfRealms(int page, int size, List<String> realmGuids, List<Integer> unitIds);

    /**
     * 功能描述：新增授权
     * 
     * @param authType 1:FunctionAuthorition or 2:DataAuthorition
     * @param objectGuid roleGuid/
     * @param targetGuid
     * @param permissionType FunctionDTO/orgDTO/UserDTO
     * @return Boolean
     */
    Boolean addAuth(int authType, String objectGuid, String targetGuid, int permissionType);

    /**
     * 功能描述：删除授权
     * 
     * @param objectGuid
     * @param targetGuid
     * @return Boolean
     */
    Boolean delAuth(String objectGuid, String targetGuid);

    /**
     * 功能描述：获取菜单权限功能
     * 
     * @param roleGuid
     *            角色guid
     * @param type
     *            0功能1 子系统 根据角色 type 来判断
     * @return List<FunctionDTO>
     */
    List<FunctionDTO> getRoleFunction(String roleGuid, String type);

    /**
     * 功能描述：根据用户登陆名获取密码
     * 
     * @param loginName
     * @return String
     */
    String getUserLoginPwdByLoginName(String loginName);

    /**
     * 功能描述：复制角色
     * 
     * @param roleGuid
     * @param copyMembers
     * @param copyFunctions
     * @param copyOrgs
     * @param newRoleName
     * @return RoleDTO
     */
    RoleDTO duplicateRole(String roleGuid, boolean copyMembers, boolean copyFunctions, boolean copyOrgs,
            String newRoleName);


}
