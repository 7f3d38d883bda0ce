/*
 * Answers account queries about orgs and users with SQL on t_org, t_user, t_org_user and t_role,
 * through the list, one, page and update helpers inherited from JdbcSupport, which take named
 * parameters as name/value pairs. Hierarchy work is done in Java. getOrgChain climbs parent ids
 * with one getOrg call per level, below descends one query per level, and unitOf climbs past
 * office-type orgs. Most unit, bureau and tree methods are built from these. Queries are assembled
 * from the ORGS or USERS prefix, a condition and the ORDER suffix, so every condition must be a
 * complete where clause.
 */
package com.melnelor.dcc.security.service;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.AccountPubService;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.OrgUser;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.StringUtils;

/**
 * <pre>
 * 类描述：账号管理接口的数据库实现
 * </pre>
 */
public class AccountPubServiceImpl extends JdbcSupport implements AccountPubService {

    /** 组织机构查询 **/
    private static final String ORGS = "select * from t_org where ";

    /** 用户查询 **/
    private static final String USERS = "select * from t_user where ";

    /** 组织机构下用户的条件 **/
    private static final String IN_ORGS = "id in (select user_id from t_org_user where org_id in (:orgs))";

    /** 默认排序 **/
    private static final String ORDER = " order by sort_no, id";

    /**
     * The template goes to JdbcSupport, whose helpers run every query here.
     */
    public AccountPubServiceImpl(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate);
    }

    @Override
    public List<OrgDTO> getAllOrgs() {
        // "1 = 1" fills the where slot that ORGS ends with, so every row comes back in ORDER.
        return orgs("1 = 1");
    }

    @Override
    public OrgDTO getUnit(int unitId) {
        return getOrg(unitId);
    }

    @Override
    public OrgDTO getOrg(Integer orgId) {
        return one(OrgDTO.class, ORGS + "id = :id", "id", orgId);
    }

    @Override
    public List<OrgDTO> getOrgs(String orgName) {
        return orgs("name = :name", "name", orgName);
    }

    @Override
    public List<OrgDTO> getOrgsByShortName(String shortName) {
        return orgs("short_name = :name", "name", shortName);
    }

    @Override
    public List<OrgDTO> getOrgsByOrgCode(String orgCode) {
        return orgs("org_code = :code", "code", orgCode);
    }

    @Override
    public List<OrgDTO> getOrgsByOrgType(int orgType) {
        return orgs("org_type = :type", "type", orgType);
    }

    @Override
    public List<OrgDTO> getOrgsByRemark(String remark) {
        return orgs("remark = :remark", "remark", remark);
    }

    @Override
    public Page<OrgDTO> getOrgsByPage(Integer pageNo, Integer pageSize) {
        // Callers give 1-based page numbers and page takes a 0-based index, so pageNo 1 becomes 0.
        return page(OrgDTO.class, ORGS + "1 = 1" + ORDER, pageNo - 1, pageSize);
    }

    @Override
    public List<OrgDTO> getOrgChildren(Integer orgId, int orgType, int level, boolean includeVirOrg) {
        // With level < 1, below returns all descendants; orgId itself is never among them.
        List<OrgDTO> orgs = getOrgs(below(List.of(orgId), level));
        // orgType 0 turns off the type filter. Virtual orgs are removed only when includeVirOrg is
        // false, and a null isVirtual is kept.
        orgs.removeIf(org -> orgType != 0 && !isType(org, orgType)
                || !includeVirOrg && Boolean.TRUE.equals(org.getIsVirtual()));
        return orgs;
    }

    @Override
    public List<OrgDTO> getOrgs(Collection<Integer> orgIds) {
        return orgs("id in (:ids)", "ids", orgIds);
    }

    @Override
    public List<OrgDTO> getOrgChain(Collection<Integer> orgIds) {
        Map<Integer, OrgDTO> chain = new LinkedHashMap<>();
        for (Integer orgId : orgIds) {
            LinkedList<OrgDTO> up = new LinkedList<>();
            // Climbs with one getOrg query per level until the lookup returns null. addFirst
            // leaves the list root first, e.g. org 9 under 4 under 1 gives [1, 4, 9].
            for (OrgDTO org = getOrg(orgId); org != null; org = getOrg(org.getParentId())) {
                up.addFirst(org);
            }
            // putIfAbsent keeps an ancestor at its first position, so shared ancestors appear
            // once: chains [1, 4, 9] and [1, 7] merge to [1, 4, 9, 7].
            up.forEach(org -> chain.putIfAbsent(org.getId(), org));
        }
        return new ArrayList<>(chain.values());
    }

    @Override
    public List<OrgDTO> getUnitByOrgIds(Collection<Integer> orgIds) {
        // Ids whose unitOf climb ends in null are dropped. The id query returns each unit once, in
        // sort_no, id order rather than input order.
        return getOrgs(orgIds.stream().map(id -> unitOf(getOrg(id))).filter(Objects::nonNull).map(OrgDTO::getId)
                .toList());
    }

    @Override
    public List<OrgDTO> getOrgsByUnitIdsRecursion(List<Integer> unitIds) {
        // below leaves out the start ids and level 0 means unlimited depth, so the units are added
        // back to get each unit with its whole subtree.
        Set<Integer> orgIds = below(unitIds, 0);
        orgIds.addAll(unitIds);
        return getOrgs(orgIds);
    }

    @Override
    public String getUserUnitNames(Integer userId, String seperator) {
        return getUserUnits(userId).stream().map(OrgDTO::getName).collect(Collectors.joining(seperator));
    }

    @Override
    public String getUserUnitsName(Integer userId, String seperator) {
        return getUserUnitNames(userId, seperator);
    }

    @Override
    public List<OrgDTO> getOfficesOfParents(Integer... orgId) {
        return orgs("org_type = :type and parent_id in (:ids)", "type", OrgDTO.ORG_TYPE_OFFICE, "ids",
                Arrays.asList(orgId));
    }

    @Override
    public List<OrgDTO> getUserFirstUnitInUnit(Integer userId, Integer unitId) {
        // Orgs arrive ordered by relation_type, so the first org whose own chain contains unitId
        // wins, including when it is unitId itself.
        for (OrgDTO org : getOrgsByUserId(userId)) {
            if (orgIds(getOrgChain(List.of(org.getId()))).contains(unitId)) {
                return List.of(org);
            }
        }
        return List.of();
    }

    @Override
    public List<OrgDTO> getUserDirectUnitInUnit(Integer userId, Integer unitId) {
        // Takes the user's org with the direct relation type; a null result leads to an empty
        // chain and an empty answer.
        Integer direct = one(Integer.class, "select org_id from t_org_user where user_id = :user and relation_type = "
                + ":type order by sort_no, id", "user", userId, "type", OrgUser.RELATION_TYPE_DIRECT);
        List<OrgDTO> chain = getOrgChain(direct == null ? List.of() : List.of(direct));
        List<Integer> ids = orgIds(chain);
        // Keeps the chain from unitId down to the direct org, e.g. [1, 4, 9] with unitId 4 gives
        // [4, 9]. If unitId is not on the chain, the start index equals the size and the copy is
        // empty.
        List<OrgDTO> units = new ArrayList<>(chain.subList(ids.contains(unitId) ? ids.indexOf(unitId) : ids.size(),
                ids.size()));
        // Office-type orgs are then removed from that slice.
        units.removeIf(org -> isType(org, OrgDTO.ORG_TYPE_OFFICE));
        return units;
    }

    @Override
    public boolean updateUser(UserDTO user) {
        // guid, both passwords and createDate are left out of the set list; true means at least
        // one row had the user's id.
        return update("update t_user set login_name = :loginName, user_name = :userName, py = :py, email = :email, "
                + "telephone = :telephone, mobilephone = :mobilephone, postcode = :postcode, icon_url = :iconUrl, "
                + "last_online_date = :lastOnlineDate, sort_no = :sortNo, state = :state, user_type = :userType, "
                + "realm_guid = :realmGuid, is_locked = :isLocked, remark = :remark where id = :id", user) > 0;
    }

    @Override
    public void lockUser(String loginName) {
        update("update t_user set is_locked = true where login_name = :name", "name", loginName);
    }

    @Override
    public List<OrgDTO> getBureau(int unitId) {
        OrgDTO main = getMainBureau();
        List<OrgDTO> bureaus = getOrgChain(List.of(unitId));
        // getOrgChain returns a fresh ArrayList, so removeIf is allowed. What remains are the
        // bureau-type orgs on the root-to-unit chain, other than the main bureau, which may be
        // null.
        bureaus.removeIf(org -> !isType(org, OrgDTO.ORG_TYPE_BUREAU) || main != null && org.getId().equals(main.getId()));
        return bureaus;
    }

    @Override
    public List<OrgDTO> getAllBureau() {
        return getOrgsByOrgType(OrgDTO.ORG_TYPE_BUREAU);
    }

    @Override
    public OrgDTO getMainBureau() {
        for (OrgDTO bureau : getAllBureau()) {
            // A bureau whose chain holds exactly one bureau, itself, has no bureau above it. The
            // first such bureau in sort_no, id order is the main one, and each bureau costs one
            // chain walk.
            if (getOrgChain(List.of(bureau.getId())).stream().filter(org -> isType(org, OrgDTO.ORG_TYPE_BUREAU))
                    .count() == 1) {
                return bureau;
            }
        }
        return null;
    }

    @Override
    public List<OrgDTO> getOrgByBureau(int unitId) {
        return orgs("org_type = :type and parent_id = :id", "type", OrgDTO.ORG_TYPE_BUREAU, "id", unitId);
    }

    @Override
    public List<OrgDTO> getUserOrg(Integer userId) {
        return getOrgsByUserId(userId);
    }

    @Override
    public List<TreeNodeDTO> getLazyTreeByOrgId(int orgId) {
        List<TreeNodeDTO> nodes = new ArrayList<>();
        for (OrgDTO org : orgs("parent_id = :id", "id", orgId)) {
            // pId is the requested orgId, since each node is a direct child of it; nodes start
            // unchecked.
            TreeNodeDTO node = node(org.getId(), orgId, org.getName(), TreeNodeDTO.TYPE_ORG, TreeNodeDTO.CHECK_ORG,
                    false);
            // A one-level below query per child decides whether the tree shows it as expandable.
            node.setIsParent(!below(List.of(org.getId()), 1).isEmpty());
            nodes.add(node);
        }
        return nodes;
    }

    @Override
    public List<TreeNodeDTO> getExtOrgTree(String extType, Collection extIds, int checkReason) {
        // If extType equals TYPE_USER, extIds are user ids; any other value makes them org ids.
        boolean users = TreeNodeDTO.TYPE_USER.equals(extType);
        Collection<Integer> ids = extIds;
        List<Integer> orgIds = new ArrayList<>(users ? List.of() : ids);
        List<TreeNodeDTO> userNodes = new ArrayList<>();
        // A user in several orgs gets one checked node per org, each with that org as pId. Each of
        // those orgs joins the ids whose chains are built.
        for (UserDTO user : users ? getUsers(ids) : List.<UserDTO>of()) {
            for (OrgDTO org : getOrgsByUserId(user.getId())) {
                userNodes.add(node(user.getId(), org.getId(), user.getUserName(), TreeNodeDTO.TYPE_USER, checkReason,
                        true));
                orgIds.add(org.getId());
            }
        }
        List<TreeNodeDTO> nodes = new ArrayList<>();
        // The chains add every ancestor, so the tree reaches its roots. An org node is checked
        // only in org mode and only if its id was passed in.
        for (OrgDTO org : getOrgChain(orgIds)) {
            nodes.add(node(org.getId(), org.getParentId(), org.getName(), TreeNodeDTO.TYPE_ORG, checkReason,
                    !users && ids.contains(org.getId())));
        }
        nodes.addAll(userNodes);
        return nodes;
    }

    @Override
    public List<UserDTO> getAllUsers() {
        return users("1 = 1");
    }

    @Override
    public UserDTO getUser(int userId) {
        return one(UserDTO.class, USERS + "id = :id", "id", userId);
    }

    @Override
    public List<RoleDTO> getPostOfUserByGuid(String guid) {
        // An unknown guid gives a null user, and posts then binds a null id.
        return posts(getUserByGuid(guid));
    }

    @Override
    public List<RoleDTO> getPostOfUserByLoginName(String loginName) {
        return posts(getUserByLoginName(loginName));
    }

    @Override
    public UserDTO getUserByGuid(String guid) {
        return one(UserDTO.class, USERS + "guid = :guid", "guid", guid);
    }

    @Override
    public UserDTO getUserByLoginName(String loginName) {
        return one(UserDTO.class, USERS + "login_name = :name", "name", loginName);
    }

    @Override
    public List<UserDTO> getUsers(Collection userIds) {
        return users("id in (:ids)", "ids", userIds);
    }

    @Override
    public Page<UserDTO> searchUser(int pageNo, int pageSize, Integer orgId, String keyword,
            Collection<String> roleGuids) {
        StringBuilder sql = new StringBuilder(USERS + "1 = 1");
        // Each clause is appended only when its input is present, yet all three parameters are
        // always bound. The keyword is wrapped in % to match anywhere in login name, user name or
        // py.
        if (StringUtils.hasText(keyword)) {
            sql.append(" and (login_name like :keyword or user_name like :keyword or py like :keyword)");
        }
        // orgId is bound under the name orgs, which IN_ORGS expects.
        if (orgId != null) {
            sql.append(" and ").append(IN_ORGS);
        }
        // The role clause is added only when nullIfEmpty(roleGuids) is non-null, and that same
        // value is bound as roles.
        if (nullIfEmpty(roleGuids) != null) {
            sql.append(" and guid in (select member_guid from t_role_member where member_type = "
                    + RoleDTO.MEMBER_TYPE_USER + " and role_guid in (:roles))");
        }
        return page(UserDTO.class, sql + ORDER, pageNo - 1, pageSize, "keyword", "%" + keyword + "%", "orgs", orgId,
                "roles", nullIfEmpty(roleGuids));
    }

    @Override
    public String getUserName(String loginName) {
        // Returns null when no user has that login name; the same holds for the two password
        // getters below.
        return Optional.ofNullable(getUserByLoginName(loginName)).map(UserDTO::getUserName).orElse(null);
    }

    @Override
    public String getLoginPwdOfUserByLoginName(String loginName) {
        return Optional.ofNullable(getUserByLoginName(loginName)).map(UserDTO::getLoginPwd).orElse(null);
    }

    @Override
    public String getSignPwdOfUserByLoginName(String loginName) {
        return Optional.ofNullable(getUserByLoginName(loginName)).map(UserDTO::getSignPwd).orElse(null);
    }

    @Override
    public List<UserDTO> getUsersByOrgId(Integer orgId, Integer state) {
        // A null state leaves out the state filter.
        return users(IN_ORGS + (state == null ? "" : " and state = :state"), "orgs", orgId, "state", state);
    }

    @Override
    public List<UserDTO> getUsersByOrg(Integer orgId, int state) {
        // The int is boxed and never null, so the state filter always applies.
        return getUsersByOrgId(orgId, state);
    }

    @Override
    public boolean changePwd(PwdChangeDTO pwdChange) {
        UserDTO user = getUserByGuid(pwdChange.getUserGuid());
        boolean login = StringUtils.hasText(pwdChange.getNewLoginPwd());
        boolean sign = StringUtils.hasText(pwdChange.getNewSignPwd());
        // Fails when the user is unknown, when neither new password has text, or when a requested
        // change's old password or confirmation does not match. Each password is checked only if
        // its new value has text.
        if (user == null || !login && !sign
                || login && refused(pwdChange.getOldLoginPwd(), user.getLoginPwd(), pwdChange.getNewLoginPwd(),
                        pwdChange.getConfirmLoginPwd())
                || sign && refused(pwdChange.getOldSignPwd(), user.getSignPwd(), pwdChange.getNewSignPwd(),
                        pwdChange.getConfirmSignPwd())) {
            return false;
        }
        // One statement writes both columns, so a password that is not being changed is rewritten
        // with its stored value, e.g. a new sign password alone leaves login_pwd as it was.
        return update("update t_user set login_pwd = :login, sign_pwd = :sign where id = :id", "login",
                login ? pwdChange.getNewLoginPwd() : user.getLoginPwd(), "sign",
                sign ? pwdChange.getNewSignPwd() : user.getSignPwd(), "id", user.getId()) > 0;
    }

    @Override
    public List<OrgDTO> getOrgsByUserId(int userId) {
        // relation_type is the first sort key, so callers that take the first org, such as
        // getUserFirstUnitInUnit and getUserUnit, see the lowest relation type first.
        return list(OrgDTO.class, "select o.* from t_org o join t_org_user ou on ou.org_id = o.id where ou.user_id = "
                + ":id order by ou.relation_type, o.sort_no, o.id", "id", userId);
    }

    @Override
    public List<UserDTO> getUsersByUnitIdsRecursion(List<Integer> unitIds) {
        // Collects the units with their whole subtrees, then the users of any of those orgs.
        return getOrgUsers(orgIds(getOrgsByUnitIdsRecursion(unitIds)));
    }

    @Override
    public List<OrgDTO> getUserUnit(Integer userId, String type) {
        List<OrgDTO> orgs = getOrgsByUserId(userId);
        // Any type other than "unit", null included, returns the user's orgs unchanged.
        if (!"unit".equals(type)) {
            return orgs;
        }
        Map<Integer, OrgDTO> units = new LinkedHashMap<>();
        // Maps each org to its unit, drops orgs without one and keeps the first occurrence of each
        // unit id.
        orgs.stream().map(this::unitOf).filter(Objects::nonNull).forEach(unit -> units.putIfAbsent(unit.getId(), unit));
        return new ArrayList<>(units.values());
    }

    @Override
    public List<UserDTO> getOrgUsers(Collection<Integer> orgIds) {
        return users(IN_ORGS, "orgs", orgIds);
    }

    @Override
    public OrgDTO getUserUnit(Integer userId) {
        return getUserUnits(userId).stream().findFirst().orElse(null);
    }

    @Override
    public List<OrgDTO> getUserUnits(Integer userId) {
        return getUserUnit(userId, "unit");
    }

    @Override
    public boolean isUserAvailable(String loginName) {
        // True means the login name is free, i.e. no user has it.
        return getUserByLoginName(loginName) == null;
    }

    /** 生成树节点，checkReason中没有该节点类型的位时节点不可选 */
    static TreeNodeDTO node(Integer id, Integer pId, String name, String type, int checkReason, boolean checked) {
        TreeNodeDTO node = new TreeNodeDTO();
        node.setId(id);
        node.setpId(pId);
        node.setName(name);
        node.setType(type);
        node.setChecked(checked);
        // Any type other than TYPE_ORG tests the user bit. With checkReason 1, org nodes are
        // selectable and user nodes are nocheck; with 3, both are selectable.
        int check = TreeNodeDTO.TYPE_ORG.equals(type) ? TreeNodeDTO.CHECK_ORG : TreeNodeDTO.CHECK_USER;
        node.setNocheck((checkReason & check) == 0);
        return node;
    }

    /** 组织机构的单位：非科组/部门的组织机构本身，否则最近的非科组/部门上级 */
    private OrgDTO unitOf(OrgDTO org) {
        // Climbs past office-type orgs; if the parents run out first, it returns null.
        while (org != null && isType(org, OrgDTO.ORG_TYPE_OFFICE)) {
            org = getOrg(org.getParentId());
        }
        return org;
    }

    /** 组织机构以下level层（小于1为全部）的组织机构id */
    private Set<Integer> below(Collection<Integer> orgIds, int level) {
        Set<Integer> found = new LinkedHashSet<>();
        // Breadth-first with one query per level: level 2 collects children and grandchildren, and
        // level < 1 goes on until a level finds nothing.
        for (int i = 0; !orgIds.isEmpty() && (level < 1 || i < level); i++) {
            List<Integer> children = list(Integer.class, "select id from t_org where parent_id in (:ids)", "ids", orgIds);
            // Dropping ids already found keeps an id from being added twice and ends the loop if
            // parent links lead back to found orgs.
            children.removeAll(found);
            found.addAll(children);
            orgIds = children;
        }
        return found;
    }

    private List<RoleDTO> posts(UserDTO user) {
        // The role guids come from the user's t_org_user rows, not from t_role_member.
        return list(RoleDTO.class, "select * from t_role where guid in (select role_guid from t_org_user where user_id "
                + "= :id)" + ORDER, "id", user == null ? null : user.getId());
    }

    private List<OrgDTO> orgs(String condition, Object... params) {
        return list(OrgDTO.class, ORGS + condition + ORDER, params);
    }

    private List<UserDTO> users(String condition, Object... params) {
        return list(UserDTO.class, USERS + condition + ORDER, params);
    }

    private static boolean refused(String oldPwd, String storedPwd, String newPwd, String confirmPwd) {
        // Objects.equals lets a null stored password match only a null old one; newPwd is non-null
        // because the caller checked that it has text.
        return !Objects.equals(oldPwd, storedPwd) || !newPwd.equals(confirmPwd);
    }

    private static boolean isType(OrgDTO org, int orgType) {
        // Compares with the boxed orgType, so a null type never matches.
        return Objects.equals(org.getOrgType(), orgType);
    }

    static List<Integer> orgIds(List<OrgDTO> orgs) {
        // Keeps input order; Stream.toList returns an unmodifiable list.
        return orgs.stream().map(OrgDTO::getId).toList();
    }
}
