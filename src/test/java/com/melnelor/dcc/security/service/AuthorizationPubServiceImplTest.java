/*
 * Exercises the authorization service over the same kind of seeded in-memory database, covering
 * role edits, role membership, recursive user, org and role lookups, realms, function grants, role
 * duplication and password changes. One JdbcTemplate is shared by the authorization service, the
 * account service it is built on, and the rows helper, so direct SQL counts see exactly what the
 * service calls wrote. A new instance per test gives each test a fresh database. The id, guid and
 * password-change helpers come from the account test.
 */
package com.melnelor.dcc.security.service;

import static com.melnelor.dcc.security.service.AccountPubServiceImplTest.change;
import static com.melnelor.dcc.security.service.AccountPubServiceImplTest.guids;
import static com.melnelor.dcc.security.service.AccountPubServiceImplTest.ids;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.authorization.AuthorizationPubService;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.RealmDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * <pre>
 * 类描述：访问控制接口实现的测试，数据见data.sql
 * </pre>
 */
class AuthorizationPubServiceImplTest {

    /**
     * Counts membership rows where the guid is either the role or the member, so both directions
     * are covered by one parameter.
     */
    private static final String MEMBERS = "t_role_member where ? in (role_guid, member_guid)";

    /**
     * Counts grant rows where the guid is either the granted object or the target.
     */
    private static final String GRANTS = "t_authorization where ? in (object_guid, target_guid)";

    private final JdbcTemplate jdbc = AccountPubServiceImplTest.database();

    /**
     * The authorization service is given an account service on the same template, so user and org
     * data come from the same database.
     */
    private final AuthorizationPubService auth = new AuthorizationPubServiceImpl(jdbc, new AccountPubServiceImpl(jdbc));

    private static List<String> functions(Collection<FunctionDTO> functions) {
        return functions.stream().map(FunctionDTO::getGuid).toList();
    }

    private int rows(String sql, String guid) {
        // Only the fixed fragments above are concatenated; the guid is bound as a query parameter.
        return jdbc.queryForObject("select count(*) from " + sql, Integer.class, guid);
    }

    @Test
    void managesRoles() {
        RoleDTO role = new RoleDTO();
        role.setName("门卫");
        role.setRoleType(3);
        // The returned role carries the generated guid used by the later lookups.
        RoleDTO added = auth.addRole(role);
        added.setName("保安");
        assertEquals("保安", auth.modifyRole(added).getName());
        assertEquals(List.of(added.getGuid()), guids(auth.getRolesByType(3)));
        assertEquals("r-teacher", auth.getRoleByName("教师").getGuid());
        // Ids are requested as 3, 1 but the expected order is r-admin then r-head, so results do
        // not follow request order.
        assertEquals(List.of("r-admin", "r-head"), guids(auth.getRoleByIds(List.of(3, 1))));
        assertEquals(List.of("r-head"), guids(auth.searchRole(2, 1, 2, null, null).getContent()));
        auth.deleteRole("r-admin");
        assertNull(auth.getRoleByGuid("r-admin"));
        // After deleteRole, no membership or grant row refers to r-admin on either side.
        assertEquals(0, rows(MEMBERS, "r-admin") + rows(GRANTS, "r-admin"));
    }

    @Test
    void addsAndRemovesRoleMembersOnce() {
        auth.addMembersToRole("r-head", RoleDTO.MEMBER_TYPE_USER, List.of("u2"));
        auth.addUsersToRole("r-head", List.of(2, 3));
        // Expects exactly three membership rows touching r-head after both add calls.
        assertEquals(3, rows(MEMBERS, "r-head"));
        auth.deleteUsersFromRole("r-head", List.of(3));
        // After removing user 3 and member o6, user 2 is the only user left in r-head.
        auth.deleteMembersFromRole("r-head", List.of("o6"));
        assertEquals(List.of(2), ids(auth.getUsersOfRoleByGuid("r-head", null, false, null)));
        // The member here is id 3 of member type "1"; removing r-clerk leaves just r-head.
        auth.addRolesToMember(List.of("r-head", "r-clerk"), 3, "1");
        auth.deleteRolesFromMember(List.of("r-clerk"), 3, "1");
        assertEquals(List.of("r-head"), guids(auth.getRolesOfMemberByGuid(3, "1", null, false, null)));
        // With sort value 10000 r-teacher now follows r-clerk, reversing the r-teacher, r-clerk
        // order of the untouched data.
        auth.changeRoleMemberSort("r-teacher", 10000);
        assertEquals(List.of("r-clerk", "r-teacher"), guids(auth.getRolesOfRoleByGuid("r-admin", null, true, null)));
    }

    @Test
    void checksWhetherAUserIsInARole() {
        assertTrue(auth.isUserByIdInRoleByGuid("r-teacher", 1));
        assertFalse(auth.isUserByLoginNameInRoleByName("校长", "wang"));
    }

    @Test
    void findsUsersOfRolesWithRecursionFiltersAndUnits() {
        assertEquals(List.of(1, 2), ids(auth.getUsersOfRoleByGuids(List.of("r-admin"), true, null)));
        // An empty guid list yields an empty list rather than an error.
        assertEquals(List.of(), auth.getUsersOfRoleByGuids(List.of(), true, null));
        // Excluding r-teacher drops user 2 from the recursive r-admin result of users 1 and 2.
        assertEquals(List.of(1), ids(auth.getUsersOfRoleByGuid("r-admin", List.of("r-teacher"), true, null)));
        assertEquals(List.of(2), ids(auth.getUsersOfRoleByNameAndOrgByIds("r-admin", null, false, List.of(4), null)));
        assertEquals(List.of(1, 3), ids(auth.getUsersOfRoleByName("校长", null, true, null)));
        // Without recursion no user matches; with recursion user 1 is found.
        assertEquals(List.of(), auth.getUsersOfRoleByNameAndMemberRoleByName("校长", null, false, "管理员", null));
        assertEquals(List.of(1), ids(auth.getUsersOfRoleByNameAndMemberRoleByName("校长", null, true, "管理员", null)));
        assertEquals(List.of(1), ids(auth.getUsersOfOrgByIds(List.of(3), List.of(6))));
    }

    @Test
    void findsOrgsOfRolesAndUsers() {
        assertEquals(List.of(), auth.getOrgsOfRoleByGuids(List.of("r-admin"), false, null));
        // Without recursion r-admin alone yields no orgs; with r-head added, recursion on and
        // units limited to 3, only org 4 is expected.
        assertEquals(List.of(4), ids(auth.getOrgsOfRoleByGuids(List.of("r-admin", "r-head"), true, List.of(3))));
        assertEquals(List.of(), auth.getOrgsOfRoleByGuidsAndUserId(List.of("r-teacher"), false, 1, null));
        assertEquals(List.of(3, 4), ids(auth.getOrgsOfUserById(2, true, List.of(3))));
        assertEquals(List.of(4), ids(auth.getOrgsOfRoleByNameAndOrgById(null, List.of("教师"), 2, true)));
        List<TreeNodeDTO> nodes = auth.getOrgsWithUsersWithRolesByRoleNameAndOrgId(null, List.of("教师"), 3, false,
                TreeNodeDTO.CHECK_USER);
        // Org node 4 comes before user node 2; under CHECK_USER the org node is not checkable and
        // the user node is.
        assertEquals(List.of(4, 2), ids(nodes));
        assertEquals(List.of(true, false), nodes.stream().map(TreeNodeDTO::getNocheck).toList());
    }

    @Test
    void findsRolesOfRolesMembersAndOrgs() {
        assertEquals(List.of("r-teacher", "r-clerk"), guids(auth.getRolesOfRoleByGuid("r-admin", null, true, null)));
        // Excluding r-teacher empties the whole recursive result, dropping r-clerk too.
        assertEquals(List.of(), auth.getRolesOfRoleByGuid("r-admin", List.of("r-teacher"), true, null));
        assertEquals(List.of("r-admin"), guids(auth.getRolesOfRoleByName("教师", null, List.of("文员"), false, null)));
        assertEquals(List.of("r-teacher"), guids(auth.getRolesOfMemberByGuid(2, "1", null, true, null)));
        assertEquals(List.of("r-teacher"), guids(auth.getRolesOfMemberByGuid(4, "3", null, false, null)));
        assertEquals(List.of("r-admin", "r-teacher", "r-head"),
                guids(auth.getRolesOfMemberById(7, 1, null, null, true, null)));
        // Limiting to unit 6 narrows the three recursive roles of member 7 to r-head.
        assertEquals(List.of("r-head"), guids(auth.getRolesOfMemberById(7, 1, null, null, true, List.of(6))));
        assertEquals(List.of("r-teacher"), guids(auth.getRolesOfMemberById(4, 1, "r-admin", null)));
        assertEquals(List.of("r-teacher"), guids(auth.getRolesOfOrgByIds(List.of(5), null, true)));
        // Excluding r-teacher leaves org o5 with no roles.
        assertEquals(List.of(), auth.getRolesOfOrgByGuids(List.of("o5"), List.of("r-teacher"), null, true));
    }

    @Test
    void findsRealmsAndTheirOrgsUsersAndRoles() {
        assertEquals(List.of("realm1", "realm2"),
                auth.getRealmsOfUserByGuid("u1").stream().map(RealmDTO::getGuid).toList());
        assertEquals(List.of(6, 7), ids(auth.getOrgsOfRealmByGuid("realm2")));
        // Page 1 of size 1 holds user 2 of realm1.
        assertEquals(List.of(2), ids(auth.pageUsersOfRealmByGuid(1, 1, "realm1").getContent()));
        assertEquals(List.of(1, 2, 3, 4, 5, 8), ids(auth.getOrgsOfRealmOfUserByGuid("u2")));
        assertEquals(List.of("r-clerk"), guids(auth.getRolesOfRealms(List.of("realm1"), List.of(6))));
        // The total of four roles across both realms does not depend on the page asked for.
        assertEquals(4, auth.pageRolesOfRealms(0, 2, List.of("realm1", "realm2"), null).getTotalElements());
    }

    @Test
    void grantsFunctionsToRoles() {
        assertTrue(auth.addAuth(AuthorizationPubService.AUTH_TYPE_FUNCTION, "r-head", "f3", 0));
        // Granting the same function to the same role again returns false.
        assertFalse(auth.addAuth(AuthorizationPubService.AUTH_TYPE_FUNCTION, "r-head", "f3", 0));
        assertEquals(List.of("f3"), functions(auth.getRoleFunction("r-head", null)));
        assertEquals(List.of(), auth.getRoleFunction("r-teacher", "0"));
        // An empty realm gives all three functions of u1; realm2 narrows them to f3.
        assertEquals(List.of("f1", "f2", "f3"), functions(auth.getFunctionsOfUserByGuid("u1", "")));
        assertEquals(List.of("f3"), functions(auth.getFunctionsOfUserByGuid("u1", "realm2")));
        assertEquals(List.of("f1", "f2"), functions(auth.getFunctionsOfAppByGuid("a1")));
        assertTrue(auth.delAuth("r-head", "f3"));
        // A second removal of the same grant finds nothing and returns false.
        assertFalse(auth.delAuth("r-head", "f3"));
    }

    @Test
    void duplicatesARoleWithWhatIsAsked() {
        RoleDTO copy = auth.duplicateRole("r-admin", true, true, false, "管理员副本");
        // With the first two flags set the copy's recursive users match r-admin's and one grant
        // row is copied.
        assertEquals(List.of(1, 2), ids(auth.getUsersOfRoleByGuid(copy.getGuid(), null, true, null)));
        assertEquals(1, rows(GRANTS, copy.getGuid()));
        RoleDTO bare = auth.duplicateRole("r-admin", false, false, true, "数据");
        assertEquals(0, rows(MEMBERS, bare.getGuid()));
        // With only the third flag set the copy has no membership rows but still one grant row.
        assertEquals(1, rows(GRANTS, bare.getGuid()));
        // An unknown source role yields null and no copy.
        assertNull(auth.duplicateRole("none", true, true, true, "x"));
    }

    @Test
    void changesPasswordsThroughTheAccountService() {
        assertTrue(auth.changePwd(change("u2", "b1", "b2", "b2")));
        // The change is made through the authorization service and read back by login name.
        assertEquals("b2", auth.getUserLoginPwdByLoginName("li"));
    }
}
