/*
 * Implements role-based access control over JDBC tables for roles, role memberships,
 * authorizations, functions and realms, and hands org, user, unit and password work to the
 * injected AccountPubService. A role's members are t_role_member rows typed as user, org or role.
 * Membership questions expand roles through their member roles (withSubRoles), collect user
 * members and the users of org members, and then trim by unit through inUnits or filter. Role
 * lookups for a member go the other way through rolesListing, starting from the member's guid and,
 * with recursion, the guids of its orgs' chain. All SQL runs through the JdbcSupport helpers, so
 * an empty collection parameter yields an empty list or a skipped write.
 */
package com.melnelor.dcc.security.service;

import static com.melnelor.dcc.security.service.AccountPubServiceImpl.orgIds;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.AccountPubService;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.OrgUser;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.AuthorizationPubService;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.RealmDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.StringUtils;

/**
 * <pre>
 * 类描述：访问控制接口的数据库实现，组织机构、用户与密码交给账号管理接口
 * </pre>
 */
public class AuthorizationPubServiceImpl extends JdbcSupport implements AuthorizationPubService {

    /** 角色查询 **/
    private static final String ROLES = "select * from t_role where ";

    /** 角色的某类成员guid **/
    private static final String MEMBERS = "select member_guid from t_role_member where member_type = :type and "
            + "role_guid in (:roles)";

    /** 授予角色的功能 **/
    private static final String FUNCTIONS = "select * from t_function where guid in (select target_guid from "
            + "t_authorization where auth_type = " + AUTH_TYPE_FUNCTION + " and object_guid in (:roles))";

    /** 领域下的组织机构 **/
    private static final String REALM_ORGS = "select * from t_org where realm_guid in (:realms) order by sort_no, id";

    /** 领域下的用户 **/
    private static final String REALM_USERS = "select * from t_user where realm_guid = :realm order by sort_no, id";

    /** 默认排序 **/
    private static final String ORDER = " order by sort_no, id";

    /** 账号管理接口 **/
    private final AccountPubService account;

    /**
     * The account service supplies users, orgs, units and org chains, and resolves their ids to
     * guids for this class.
     */
    public AuthorizationPubServiceImpl(JdbcTemplate jdbcTemplate, AccountPubService account) {
        super(jdbcTemplate);
        this.account = account;
    }

    @Override
    public RoleDTO addRole(RoleDTO role) {
        // A role without a guid gets a random UUID; duplicateRole relies on this after clearing
        // the copied role's guid.
        if (!StringUtils.hasText(role.getGuid())) {
            role.setGuid(UUID.randomUUID().toString());
        }
        update("insert into t_role (guid, name, role_type, realm_guid, unit_id, sort_no, remark) values (:guid, :name, "
                + ":roleType, :realmGuid, :unitId, :sortNo, :remark)", role);
        // Re-reads the row by guid so the result carries columns the insert does not set, such as
        // id.
        return getRoleByGuid(role.getGuid());
    }

    @Override
    public void deleteRole(String guid) {
        // Removes the role's own member rows and the rows where it is a member of other roles,
        // then its grants, so no membership or authorization row keeps pointing at the deleted
        // guid.
        update("delete from t_role_member where role_guid = :guid or member_guid = :guid", "guid", guid);
        update("delete from t_authorization where object_guid = :guid", "guid", guid);
        update("delete from t_role where guid = :guid", "guid", guid);
    }

    @Override
    public RoleDTO modifyRole(RoleDTO role) {
        // Every listed column is written from the DTO, so a field left null in the DTO clears that
        // column.
        update("update t_role set name = :name, role_type = :roleType, realm_guid = :realmGuid, unit_id = :unitId, "
                + "sort_no = :sortNo, remark = :remark where guid = :guid", role);
        return getRoleByGuid(role.getGuid());
    }

    @Override
    public RoleDTO getRoleByGuid(String guid) {
        // Returns null when no role has the guid; if several match, one() takes the first row.
        return one(RoleDTO.class, ROLES + "guid = :value", "value", guid);
    }

    @Override
    public RoleDTO getRoleByName(String name) {
        // Role names can repeat; the first by sort_no then id wins, or null when none exists.
        return getRolesByName(name).stream().findFirst().orElse(null);
    }

    @Override
    public List<RoleDTO> getRoleByIds(List<Integer> roleIds) {
        // These lookups go through roles(), so an empty id or guid collection returns an empty
        // list without running a query.
        return roles("id in (:value)", roleIds);
    }

    @Override
    public List<RoleDTO> getRolesByGuids(Collection<String> roleGuids) {
        return roles("guid in (:value)", roleGuids);
    }

    @Override
    public List<RoleDTO> getRolesByType(Integer roleType) {
        return roles("role_type = :value", roleType);
    }

    @Override
    public List<RoleDTO> getRolesByName(String roleName) {
        return roles("name = :value", roleName);
    }

    @Override
    public Page<RoleDTO> searchRole(int pageNo, int pageSize, Integer roleType, String keyword,
            Collection<String> roleGuids) {
        // The 1 = 1 seed lets each optional condition be appended with a leading and.
        StringBuilder sql = new StringBuilder(ROLES + "1 = 1");
        if (roleType != null) {
            sql.append(" and role_type = :type");
        }
        if (StringUtils.hasText(keyword)) {
            sql.append(" and name like :keyword");
        }
        // nullIfEmpty keeps an empty roleGuids from acting as a filter; passing it as null also
        // sidesteps JdbcSupport's empty-collection rule, which would otherwise return an empty
        // page.
        if (nullIfEmpty(roleGuids) != null) {
            sql.append(" and guid in (:roles)");
        }
        // pageNo is taken as 1-based and lowered by one because page() counts from 0, so pageNo 1
        // with pageSize 20 reads offset 0. Parameters for absent conditions are still passed but
        // the SQL does not reference them.
        return page(RoleDTO.class, sql + ORDER, pageNo - 1, pageSize, "type", roleType, "keyword", "%" + keyword + "%",
                "roles", nullIfEmpty(roleGuids));
    }

    @Override
    public void addMembersToRole(String roleGuid, Integer memberType, Collection<String> memberGuids) {
        // An empty memberGuids collection inserts nothing.
        for (String memberGuid : memberGuids) {
            // The role and member pair is checked first so the same member is not added twice;
            // member_type is not part of the check.
            if (one(Integer.class, "select id from t_role_member where role_guid = :role and member_guid = :member",
                    "role", roleGuid, "member", memberGuid) == null) {
                update("insert into t_role_member (role_guid, member_type, member_guid) values (:role, :type, :member)",
                        "role", roleGuid, "type", memberType, "member", memberGuid);
            }
        }
    }

    @Override
    public void addUsersToRole(String roleGuid, Collection<Integer> userIds) {
        // User ids are resolved to guids through the account service because t_role_member stores
        // guids.
        addMembersToRole(roleGuid, RoleDTO.MEMBER_TYPE_USER, account.getUsers(userIds).stream().map(UserDTO::getGuid)
                .toList());
    }

    @Override
    public void deleteMembersFromRole(String roleGuid, Collection<String> memberGuids) {
        // With an empty memberGuids collection the delete is skipped and nothing is removed.
        update("delete from t_role_member where role_guid = :role and member_guid in (:members)", "role", roleGuid,
                "members", memberGuids);
    }

    @Override
    public void deleteUsersFromRole(String roleGuid, Collection<Integer> userIds) {
        deleteMembersFromRole(roleGuid, account.getUsers(userIds).stream().map(UserDTO::getGuid).toList());
    }

    @Override
    public void addRolesToMember(Collection<String> roleGuids, Integer memberId, String memberType) {
        // memberType is a numeric string; memberGuid parses it and resolves the id to a user, org
        // or role guid.
        String memberGuid = memberGuid(memberId, memberType);
        // Each role gets the single member through addMembersToRole, so existing memberships are
        // left as they are.
        roleGuids.forEach(roleGuid -> addMembersToRole(roleGuid, Integer.valueOf(memberType), List.of(memberGuid)));
    }

    @Override
    public void deleteRolesFromMember(Collection<String> roleGuids, Integer memberId, String memberType) {
        // Removes the member from all given roles in one statement; an empty roleGuids skips it.
        update("delete from t_role_member where role_guid in (:roles) and member_guid = :member", "roles", roleGuids,
                "member", memberGuid(memberId, memberType));
    }

    @Override
    public void changeRoleMemberSort(String roleGuid, Integer sortNo) {
        // Sets the sort number on every row where roleGuid is a role-type member, in whichever
        // parent roles hold it; subRoles orders member roles by the smallest of these numbers.
        update("update t_role_member set sort_no = :sortNo where member_type = :type and member_guid = :role", "sortNo",
                sortNo, "type", RoleDTO.MEMBER_TYPE_ROLE, "role", roleGuid);
    }

    @Override
    public boolean isUserByIdInRoleByGuid(String roleGuid, Integer userId) {
        // Membership is checked recursively, so a user counts as in the role through a member role
        // or through an org that is a member; no unit filter applies, and a null userId never
        // matches.
        return getUsersOfRoleByGuid(roleGuid, null, true, null).stream().anyMatch(user -> user.getId().equals(userId));
    }

    @Override
    public boolean isUserByIdInRoleByName(String roleName, Integer userId) {
        // True if any role bearing the name contains the user.
        return getRolesByName(roleName).stream().anyMatch(role -> isUserByIdInRoleByGuid(role.getGuid(), userId));
    }

    @Override
    public boolean isUserByLoginNameInRoleByGuid(String roleGuid, String loginName) {
        // An unknown login name gives false.
        UserDTO user = account.getUserByLoginName(loginName);
        return user != null && isUserByIdInRoleByGuid(roleGuid, user.getId());
    }

    @Override
    public boolean isUserByLoginNameInRoleByName(String roleName, String loginName) {
        UserDTO user = account.getUserByLoginName(loginName);
        return user != null && isUserByIdInRoleByName(roleName, user.getId());
    }

    @Override
    public List<OrgDTO> getOrgsOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> unitIds) {
        // With recursive set, org members of all nested member roles count too; the unit filter
        // asks the account service for each org's unit, one call per org.
        return inUnits(orgsOfRoles(recursive ? withSubRoles(roleGuids, null, true) : roleGuids), unitIds,
                org -> account.getUnitByOrgIds(List.of(org.getId())));
    }

    @Override
    public List<OrgDTO> getOrgsOfRoleByGuidsAndUserId(Collection<String> roleGuids, boolean recursive, Integer userId,
            List<Integer> unitIds) {
        // Keeps only the role's orgs that appear among the user's orgs from getOrgsByUserId.
        List<Integer> userOrgIds = orgIds(account.getOrgsByUserId(userId));
        List<OrgDTO> orgs = getOrgsOfRoleByGuids(roleGuids, recursive, unitIds);
        orgs.removeIf(org -> !userOrgIds.contains(org.getId()));
        return orgs;
    }

    @Override
    public List<OrgDTO> getOrgsOfUserById(Integer userId, boolean recursive, List<Integer> unitIds) {
        List<Integer> orgIds = orgIds(account.getOrgsByUserId(userId));
        // With recursive set, the user's orgs are replaced by their org chain from the account
        // service before loading, then narrowed to the given units.
        return inUnits(account.getOrgs(recursive ? orgIds(account.getOrgChain(orgIds)) : orgIds), unitIds,
                org -> account.getUnitByOrgIds(List.of(org.getId())));
    }

    @Override
    public List<OrgDTO> getOrgsOfRoleByNameAndOrgById(String roleGuid, Collection<String> roleNames, Integer orgId,
            boolean recursive) {
        // Role guids come from every role with one of the names, plus roleGuid when given; a null
        // roleNames becomes an empty list, which JdbcSupport answers with no rows, so then only
        // roleGuid counts.
        Set<String> roles = new HashSet<>(list(String.class, "select guid from t_role where name in (:names)", "names",
                roleNames == null ? List.of() : roleNames));
        Optional.ofNullable(roleGuid).ifPresent(roles::add);
        // Copied into an ArrayList so orgId itself can join the allowed set alongside the orgs
        // getOrgChildren returns.
        List<Integer> orgIds = new ArrayList<>(orgIds(account.getOrgChildren(orgId, 0, recursive ? 0 : 1, true)));
        orgIds.add(orgId);
        List<OrgDTO> orgs = orgsOfRoles(roles);
        // Keeps the role's org members that lie inside that set.
        orgs.removeIf(org -> !orgIds.contains(org.getId()));
        return orgs;
    }

    @Override
    public List<TreeNodeDTO> getOrgsWithUsersWithRolesByRoleNameAndOrgId(String roleGuid, Collection<String> roleNames,
            Integer orgId, boolean recursive, int checkReason) {
        List<TreeNodeDTO> nodes = new ArrayList<>();
        // Builds a flat node list in which each org node is followed by its users' nodes, whose
        // parent id is that org's id; a user in two matching orgs appears once under each.
        for (OrgDTO org : getOrgsOfRoleByNameAndOrgById(roleGuid, roleNames, orgId, recursive)) {
            nodes.add(AccountPubServiceImpl.node(org.getId(), org.getParentId(), org.getName(), TreeNodeDTO.TYPE_ORG,
                    checkReason, false));
            for (UserDTO user : account.getOrgUsers(List.of(org.getId()))) {
                nodes.add(AccountPubServiceImpl.node(user.getId(), org.getId(), user.getUserName(),
                        TreeNodeDTO.TYPE_USER, checkReason, false));
            }
        }
        return nodes;
    }

    @Override
    public List<UserDTO> getUsersOfRoleByGuids(Collection<String> roleGuids, boolean recursive, List<Integer> unitIds) {
        // Expands member roles only when recursive is set, takes direct org users only, then
        // applies the unit filter.
        return usersOfRoles(roleGuids, null, recursive, false, unitIds);
    }

    @Override
    public List<UserDTO> getUsersOfRoleByGuid(String roleGuid, Collection<String> filterRoleGuids, boolean recursive,
            List<Integer> unitIds) {
        return usersOfRoles(List.of(roleGuid), filterRoleGuids, recursive, false, unitIds);
    }

    @Override
    public List<UserDTO> getUsersOfRoleByNameAndOrgByIds(String roleGuid, Collection<String> filterRoleGuids,
            boolean includChildrenOrg, Collection<Integer> orgIds, List<Integer> unitIds) {
        // The org side takes either the users from getUsersByUnitIdsRecursion or only the orgs'
        // direct users; the result keeps the role's recursive users that are also in that set.
        List<Integer> userIds = userIds(includChildrenOrg ? account.getUsersByUnitIdsRecursion(new ArrayList<>(orgIds))
                : account.getOrgUsers(orgIds));
        List<UserDTO> users = getUsersOfRoleByGuid(roleGuid, filterRoleGuids, true, unitIds);
        users.removeIf(user -> !userIds.contains(user.getId()));
        return users;
    }

    @Override
    public List<UserDTO> getUsersOfRoleByName(String roleName, Collection<String> filterRoleGuids,
            boolean includeChildrenOrg, List<Integer> unitIds) {
        // All roles with the name are expanded recursively, and includeChildrenOrg decides whether
        // users from getUsersByUnitIdsRecursion replace direct org users.
        return usersOfRoles(roleGuids(getRolesByName(roleName)), filterRoleGuids, true, includeChildrenOrg, unitIds);
    }

    @Override
    public List<UserDTO> getUsersOfRoleByNameAndMemberRoleByName(String roleName, Collection<String> filterRoleGuids,
            boolean includeStationerOrg, String memberRoleName, List<Integer> unitIds) {
        // Starts from the orgs that are direct members of the named roles and widens them with
        // getOrgsByUnitIdsRecursion.
        List<Integer> orgIds = orgIds(account.getOrgsByUnitIdsRecursion(orgIds(orgsOfRoles(roleGuids(
                getRolesByName(roleName))))));
        // Relation types pick which org links count: RELATION_TYPE_DIRECT alone, or
        // RELATION_TYPE_STINT as well when includeStationerOrg is set. If no orgs were found the
        // list is empty and every user is removed below.
        List<Integer> userIds = list(Integer.class, "select user_id from t_org_user where org_id in (:orgs) and "
                + "relation_type in (:types)", "orgs", orgIds, "types", includeStationerOrg
                        ? List.of(OrgUser.RELATION_TYPE_DIRECT, OrgUser.RELATION_TYPE_STINT)
                        : List.of(OrgUser.RELATION_TYPE_DIRECT));
        // Candidates are the users of memberRoleName's roles, limited to direct org users, and
        // only those linked to the orgs above survive.
        List<UserDTO> users = getUsersOfRoleByName(memberRoleName, filterRoleGuids, false, unitIds);
        users.removeIf(user -> !userIds.contains(user.getId()));
        return users;
    }

    @Override
    public List<UserDTO> getUsersOfOrgByIds(Collection<Integer> orgIds, List<Integer> unitIds) {
        // A user is kept if any of its units from getUserUnits is in unitIds.
        return inUnits(account.getUsersByUnitIdsRecursion(new ArrayList<>(orgIds)), unitIds,
                user -> account.getUserUnits(user.getId()));
    }

    @Override
    public List<RoleDTO> getRolesOfRoleByGuid(String roleGuid, Collection<String> filterRoleGuids, boolean recursion,
            List<Integer> unitIds) {
        // Only roles below roleGuid are returned; the role itself is excluded even if reached
        // again through a cycle.
        return subRoles(List.of(roleGuid), filterRoleGuids, null, recursion, unitIds);
    }

    @Override
    public List<RoleDTO> getRolesOfRoleByName(String roleName, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds) {
        return subRoles(roleGuids(getRolesByName(roleName)), filterRoleGuids, filterRoleNames, recursion, unitIds);
    }

    @Override
    public List<RoleDTO> getRolesOfMemberByGuid(Integer memberId, String memberType,
            Collection<String> filterRoleGuids, boolean recursion, List<Integer> unitIds) {
        // For a role member, the roles directly containing it are returned; recursion is not
        // applied on this path.
        if (String.valueOf(RoleDTO.MEMBER_TYPE_ROLE).equals(memberType)) {
            return filter(rolesListing(Arrays.asList(memberGuid(memberId, memberType))), filterRoleGuids, null,
                    unitIds);
        }
        // Any member type other than role or org is treated as a user id.
        boolean org = String.valueOf(RoleDTO.MEMBER_TYPE_ORG).equals(memberType);
        return rolesOfMembers(org ? memberId : null, org ? null : memberId, filterRoleGuids, null, recursion, unitIds);
    }

    @Override
    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer userId, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds) {
        return rolesOfMembers(memberId, userId, filterRoleGuids, filterRoleNames, recursion, unitIds);
    }

    @Override
    public List<RoleDTO> getRolesOfMemberById(Integer memberId, Integer userId, String rolesHierarchy,
            List<Integer> unitIds) {
        // Roles are collected without recursion, so only direct memberships of the org and user
        // count.
        List<RoleDTO> roles = rolesOfMembers(memberId, userId, null, null, false, unitIds);
        if (StringUtils.hasText(rolesHierarchy)) {
            // Only roles found anywhere below rolesHierarchy survive, and the hierarchy role
            // itself is not in that list. For example, with A containing B, a user holding both A
            // and B keeps only B.
            List<String> below = roleGuids(subRoles(List.of(rolesHierarchy), null, null, true, null));
            roles.removeIf(role -> !below.contains(role.getGuid()));
        }
        return roles;
    }

    @Override
    public List<RoleDTO> getRolesOfOrgByGuids(Collection<String> orgGuids, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion) {
        // Org guids are turned into ids first because orgGuids, which applies the recursion, works
        // from ids.
        List<Integer> orgIds = list(Integer.class, "select id from t_org where guid in (:guids)", "guids", orgGuids);
        return filter(rolesListing(orgGuids(orgIds, recursion)), filterRoleGuids, filterRoleNames, null);
    }

    @Override
    public List<RoleDTO> getRolesOfOrgByIds(Collection<Integer> orgIds, Collection<String> filterRoleGuids,
            boolean recursion) {
        return filter(rolesListing(orgGuids(orgIds, recursion)), filterRoleGuids, null, null);
    }

    @Override
    public boolean changePwd(PwdChangeDTO pwdChange) {
        return account.changePwd(pwdChange);
    }

    @Override
    public List<RoleDTO> getRolesByOrgIds(Collection<Integer> orgIds) {
        return getRolesOfOrgByIds(orgIds, null, false);
    }

    @Override
    public List<RoleDTO> getRolesByOrgGuids(Collection<String> orgGuids) {
        return getRolesOfOrgByGuids(orgGuids, null, null, false);
    }

    @Override
    public List<RealmDTO> getRealmsOfUserByGuid(String userGuid) {
        UserDTO user = account.getUserByGuid(userGuid);
        Set<String> realms = new HashSet<>();
        if (user != null) {
            realms.add(user.getRealmGuid());
            // The user's own realm is joined by the realms of every role reached recursively
            // through the user and its org chain; the set folds duplicates.
            rolesOfMembers(null, user.getId(), null, null, true, null).forEach(role -> realms.add(role.getRealmGuid()));
        }
        // For an unknown user the set is empty, no query runs, and the result is an empty list.
        return list(RealmDTO.class, "select * from t_realm where guid in (:realms) order by id", "realms", realms);
    }

    @Override
    public List<OrgDTO> getOrgsOfRealmByGuid(String realmGuid) {
        // The single realm guid fills the in-list of REALM_ORGS.
        return list(OrgDTO.class, REALM_ORGS, "realms", realmGuid);
    }

    @Override
    public List<UserDTO> getUsersOfRealmByGuid(String realmGuid) {
        return list(UserDTO.class, REALM_USERS, "realm", realmGuid);
    }

    @Override
    public Page<UserDTO> pageUsersOfRealmByGuid(int page, int size, String realmGuid) {
        // Unlike searchRole, page is passed through unchanged, so it counts from 0.
        return page(UserDTO.class, REALM_USERS, page, size, "realm", realmGuid);
    }

    @Override
    public List<OrgDTO> getOrgsOfRealmOfUserByGuid(String userGuid) {
        // Loads the orgs of all realms the user reaches in one query.
        return list(OrgDTO.class, REALM_ORGS, "realms", getRealmsOfUserByGuid(userGuid).stream().map(RealmDTO::getGuid)
                .toList());
    }

    @Override
    public List<FunctionDTO> getFunctionsOfUserByGuid(String userGuid, String realmGuid) {
        UserDTO user = account.getUserByGuid(userGuid);
        // An unknown user yields no roles, and the resulting empty guid list makes the function
        // query return nothing.
        List<RoleDTO> roles = user == null ? new ArrayList<>()
                : rolesOfMembers(null, user.getId(), null, null, true, null);
        // A blank realmGuid keeps roles of every realm.
        roles.removeIf(role -> StringUtils.hasText(realmGuid) && !realmGuid.equals(role.getRealmGuid()));
        // Functions are those granted to any of the roles under the function authorization type.
        return list(FunctionDTO.class, FUNCTIONS + ORDER, "roles", roleGuids(roles));
    }

    @Override
    public List<FunctionDTO> getFunctionsOfAppByGuid(String appGuid) {
        return list(FunctionDTO.class, "select * from t_function where app_guid = :app" + ORDER, "app", appGuid);
    }

    @Override
    public List<RoleDTO> getRolesOfRealms(List<String> realmGuids, List<Integer> unitIds) {
        // An empty unitIds is passed as null and rolesOfRealms leaves out the unit condition; an
        // empty realmGuids returns nothing.
        return list(RoleDTO.class, rolesOfRealms(unitIds), "realms", realmGuids, "units", nullIfEmpty(unitIds));
    }

    @Override
    public Page<RoleDTO> pageRolesOfRealms(int page, int size, List<String> realmGuids, List<Integer> unitIds) {
        return page(RoleDTO.class, rolesOfRealms(unitIds), page, size, "realms", realmGuids, "units",
                nullIfEmpty(unitIds));
    }

    @Override
    public Boolean addAuth(int authType, String objectGuid, String targetGuid, int permissionType) {
        // Any existing row for the same object and target blocks the insert, whatever its auth
        // type, and false is returned.
        if (one(Integer.class, "select id from t_authorization where object_guid = :object and target_guid = :target",
                "object", objectGuid, "target", targetGuid) != null) {
            return false;
        }
        return update("insert into t_authorization (auth_type, object_guid, target_guid, permission_type) values "
                + "(:type, :object, :target, :permission)", "type", authType, "object", objectGuid, "target",
                targetGuid, "permission", permissionType) > 0;
    }

    @Override
    public Boolean delAuth(String objectGuid, String targetGuid) {
        // True only when at least one row was deleted.
        return update("delete from t_authorization where object_guid = :object and target_guid = :target", "object",
                objectGuid, "target", targetGuid) > 0;
    }

    @Override
    public List<FunctionDTO> getRoleFunction(String roleGuid, String type) {
        boolean typed = StringUtils.hasText(type);
        // A non-blank type must be numeric because Integer.valueOf parses it; roleGuid alone fills
        // the roles in-list.
        return list(FunctionDTO.class, FUNCTIONS + (typed ? " and type = :type" : "") + ORDER, "roles", roleGuid,
                "type", typed ? Integer.valueOf(type) : null);
    }

    @Override
    public String getUserLoginPwdByLoginName(String loginName) {
        return account.getLoginPwdOfUserByLoginName(loginName);
    }

    @Override
    public RoleDTO duplicateRole(String roleGuid, boolean copyMembers, boolean copyFunctions, boolean copyOrgs,
            String newRoleName) {
        // The source role is read fresh. Clearing its guid makes addRole assign a new UUID, so the
        // copy keeps the source's type, realm, unit, sort number and remark under the new name.
        RoleDTO role = getRoleByGuid(roleGuid);
        if (role == null) {
            return null;
        }
        role.setGuid(null);
        role.setName(newRoleName);
        RoleDTO copy = addRole(role);
        if (copyMembers) {
            // Copies the source's member rows, with their sort numbers, to the new role; rows
            // where the source is itself a member of other roles are not copied.
            update("insert into t_role_member (role_guid, member_type, member_guid, sort_no) select :copy, member_type, "
                    + "member_guid, sort_no from t_role_member where role_guid = :role", "copy", copy.getGuid(), "role",
                    roleGuid);
        }
        // Grants are copied by type; with neither flag the list is empty and JdbcSupport skips the
        // insert.
        List<Integer> authTypes = new ArrayList<>();
        if (copyFunctions) {
            authTypes.add(AUTH_TYPE_FUNCTION);
        }
        if (copyOrgs) {
            authTypes.add(AUTH_TYPE_DATA);
        }
        update("insert into t_authorization (auth_type, object_guid, target_guid, permission_type) select auth_type, "
                + ":copy, target_guid, permission_type from t_authorization where object_guid = :role and auth_type in "
                + "(:types)", "copy", copy.getGuid(), "role", roleGuid, "types", authTypes);
        return copy;
    }

    /** 角色及其各级成员角色的guid，跳过过滤的角色，遇到环时停止 */
    private Set<String> withSubRoles(Collection<String> roleGuids, Collection<String> filterRoleGuids,
            boolean recursion) {
        // found keeps insertion order and starts with the roots; the do-while runs one round even
        // without recursion, so one level of member roles is collected.
        Set<String> found = new LinkedHashSet<>(roleGuids);
        Collection<String> next = roleGuids;
        do {
            // Only role-type members are followed.
            List<String> members = list(String.class, MEMBERS, "type", RoleDTO.MEMBER_TYPE_ROLE, "roles", next);
            // A guid is dropped if it is filtered or already found, and because of the
            // short-circuit, filtered guids never enter found. Example: A contains B and B
            // contains A; round one adds B, round two drops A as already found, and the loop ends.
            members.removeIf(guid -> filterRoleGuids != null && filterRoleGuids.contains(guid) || !found.add(guid));
            next = members;
        } while (recursion && !next.isEmpty());
        return found;
    }

    /** 角色的成员角色，按其作为成员的排序号排序 */
    private List<RoleDTO> subRoles(Collection<String> roleGuids, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds) {
        Set<String> guids = withSubRoles(roleGuids, filterRoleGuids, recursion);
        // The starting roles are removed so only those below them are returned.
        guids.removeAll(roleGuids);
        // Roles are ordered by their smallest sort number as a member of any role, then by their
        // own sort_no and id; filter then drops excluded names and units.
        return filter(list(RoleDTO.class, "select * from t_role r where guid in (:roles) order by (select min(m.sort_no) "
                + "from t_role_member m where m.member_type = " + RoleDTO.MEMBER_TYPE_ROLE
                + " and m.member_guid = r.guid), sort_no, id", "roles", guids),
                null, filterRoleNames, unitIds);
    }

    /** 角色（递归时含各级成员角色）的用户成员与组织机构成员（可含下级组织机构）中的用户 */
    private List<UserDTO> usersOfRoles(Collection<String> roleGuids, Collection<String> filterRoleGuids,
            boolean recursive, boolean childOrgs, List<Integer> unitIds) {
        Collection<String> roles = recursive ? withSubRoles(roleGuids, filterRoleGuids, true) : roleGuids;
        // User members are matched by guid through the MEMBERS subquery, and the set merges them
        // with org users without duplicates.
        Set<Integer> userIds = new HashSet<>(list(Integer.class, "select id from t_user where guid in (" + MEMBERS + ")",
                "type", RoleDTO.MEMBER_TYPE_USER, "roles", roles));
        List<Integer> orgIds = orgIds(orgsOfRoles(roles));
        // childOrgs widens org members to the users from getUsersByUnitIdsRecursion; otherwise
        // only direct org users are taken.
        userIds.addAll(userIds(childOrgs ? account.getUsersByUnitIdsRecursion(orgIds) : account.getOrgUsers(orgIds)));
        // The merged ids are loaded through the account service and narrowed by unit.
        return inUnits(account.getUsers(userIds), unitIds, user -> account.getUserUnits(user.getId()));
    }

    /** 成员（组织机构、用户）的角色，递归时含用户所在及各级上级组织机构的角色 */
    private List<RoleDTO> rolesOfMembers(Integer orgId, Integer userId, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, boolean recursion, List<Integer> unitIds) {
        List<Integer> orgIds = new ArrayList<>();
        Optional.ofNullable(orgId).ifPresent(orgIds::add);
        // The user's orgs join the search only with recursion; orgGuids then also expands them to
        // their org chain.
        UserDTO user = userId == null ? null : account.getUser(userId);
        if (user != null && recursion) {
            orgIds.addAll(orgIds(account.getOrgsByUserId(userId)));
        }
        List<String> members = orgGuids(orgIds, recursion);
        // The user's own guid is appended after the orgs, so its direct roles count with or
        // without recursion.
        Optional.ofNullable(user).ifPresent(member -> members.add(member.getGuid()));
        return filter(rolesListing(members), filterRoleGuids, filterRoleNames, unitIds);
    }

    private List<String> orgGuids(Collection<Integer> orgIds, boolean recursion) {
        // Wrapped in an ArrayList because Stream.toList gives an unmodifiable list and
        // rolesOfMembers appends to the result.
        return new ArrayList<>((recursion ? account.getOrgChain(orgIds) : account.getOrgs(orgIds)).stream()
                .map(OrgDTO::getGuid).toList());
    }

    private List<RoleDTO> rolesListing(Collection<String> memberGuids) {
        // Matches member_guid under any member type and finds only the roles that directly contain
        // one of the guids.
        return list(RoleDTO.class, ROLES + "guid in (select role_guid from t_role_member where member_guid in "
                + "(:members))" + ORDER, "members", memberGuids);
    }

    private List<OrgDTO> orgsOfRoles(Collection<String> roleGuids) {
        // Only org-type members are loaded, ordered by the org's sort_no and id.
        return list(OrgDTO.class, "select * from t_org where guid in (" + MEMBERS + ")" + ORDER, "type",
                RoleDTO.MEMBER_TYPE_ORG, "roles", roleGuids);
    }

    private String memberGuid(Integer memberId, String memberType) {
        // memberType must parse as an integer, so a null or non-numeric value throws
        // NumberFormatException; unknown users or orgs give null.
        switch (Integer.parseInt(memberType)) {
        case RoleDTO.MEMBER_TYPE_USER:
            return Optional.ofNullable(account.getUser(memberId)).map(UserDTO::getGuid).orElse(null);
        case RoleDTO.MEMBER_TYPE_ORG:
            return Optional.ofNullable(account.getOrg(memberId)).map(OrgDTO::getGuid).orElse(null);
        default:
            // The role type, and any other unlisted type, resolves a role by its id.
            return one(String.class, "select guid from t_role where id = :id", "id", memberId);
        }
    }

    private List<RoleDTO> roles(String condition, Object value) {
        // condition must bind its value as :value.
        return list(RoleDTO.class, ROLES + condition + ORDER, "value", value);
    }

    private static String rolesOfRealms(List<Integer> unitIds) {
        // The unit condition is added only for a non-empty unitIds, matching the null that callers
        // pass for it in that case.
        return ROLES + "realm_guid in (:realms)" + (nullIfEmpty(unitIds) == null ? "" : " and unit_id in (:units)")
                + ORDER;
    }

    private static List<RoleDTO> filter(List<RoleDTO> roles, Collection<String> filterRoleGuids,
            Collection<String> filterRoleNames, List<Integer> unitIds) {
        // Removes a role whose guid or name is filtered, or whose unit_id is outside a non-empty
        // unitIds; the list is changed in place and returned.
        roles.removeIf(role -> filterRoleGuids != null && filterRoleGuids.contains(role.getGuid())
                || filterRoleNames != null && filterRoleNames.contains(role.getName())
                || nullIfEmpty(unitIds) != null && !unitIds.contains(role.getUnitId()));
        return roles;
    }

    /** 只留单位在unitIds中的项，unitIds为空时不过滤 */
    private static <T> List<T> inUnits(List<T> items, List<Integer> unitIds, Function<T, List<OrgDTO>> units) {
        if (nullIfEmpty(unitIds) != null) {
            // An item stays if any of its units has an id in unitIds; for example, unitIds [3]
            // keeps a user with units 2 and 3 and drops one with only unit 2.
            items.removeIf(item -> units.apply(item).stream().noneMatch(unit -> unitIds.contains(unit.getId())));
        }
        return items;
    }

    private static List<Integer> userIds(List<UserDTO> users) {
        return users.stream().map(UserDTO::getId).toList();
    }

    private static List<String> roleGuids(List<RoleDTO> roles) {
        return roles.stream().map(RoleDTO::getGuid).toList();
    }
}
