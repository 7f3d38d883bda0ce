/*
 * Exercises the account service against a fresh in-memory H2 database filled by the schema and
 * data scripts, checking org lookups, org-tree walks, picker trees, user searches, user updates
 * and password changes. JUnit builds a new test instance for each test method, so the field
 * initialiser calls database() again and every test starts from the same seeded rows, unaffected
 * by writes in other tests. The static helpers ids, guids and change are shared with the
 * authorization test, which imports them. Assertions compare ordered lists, so they check both
 * which rows come back and the order the service returns them in.
 */
package com.melnelor.dcc.security.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.AccountPubService;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Page;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * <pre>
 * 类描述：账号管理接口实现的测试，数据见data.sql
 * </pre>
 */
class AccountPubServiceImplTest {

    /**
     * Built per test instance, so each test gets its own database and a service bound to it.
     */
    private final AccountPubService account = new AccountPubServiceImpl(database());

    static JdbcTemplate database() {
        // The random UUID gives each call its own named in-memory database; the single kept-open
        // connection (suppressClose true) keeps that in-memory database alive between statements.
        JdbcTemplate jdbc = new JdbcTemplate(new SingleConnectionDataSource("jdbc:h2:mem:" + UUID.randomUUID(), true));
        // The schema must run before the data script, whose inserts need the tables to exist.
        jdbc.execute("runscript from 'classpath:schema.sql'");
        jdbc.execute("runscript from 'classpath:data.sql'");
        return jdbc;
    }

    /**
     * Maps OrgDTO, UserDTO or TreeNodeDTO items to their ids in iteration order; any other element
     * type fails the cast with ClassCastException.
     */
    static List<Integer> ids(Collection<?> items) {
        return items.stream().map(item -> item instanceof OrgDTO org ? org.getId()
                : item instanceof UserDTO user ? user.getId() : ((TreeNodeDTO) item).getId()).toList();
    }

    static List<String> guids(Collection<RoleDTO> roles) {
        return roles.stream().map(RoleDTO::getGuid).toList();
    }

    /**
     * 功能描述：密码修改：旧、新、确认登陆密码，其后可有旧、新、确认签字密码
     */
    static PwdChangeDTO change(String userGuid, String... pwds) {
        PwdChangeDTO change = new PwdChangeDTO();
        change.setUserGuid(userGuid);
        // At least three passwords are required, or indexing throws
        // ArrayIndexOutOfBoundsException.
        change.setOldLoginPwd(pwds[0]);
        change.setNewLoginPwd(pwds[1]);
        change.setConfirmLoginPwd(pwds[2]);
        // Any count above three must be exactly six; four or five arguments throw on the missing
        // sign passwords.
        if (pwds.length > 3) {
            change.setOldSignPwd(pwds[3]);
            change.setNewSignPwd(pwds[4]);
            change.setConfirmSignPwd(pwds[5]);
        }
        return change;
    }

    @Test
    void looksUpOrgs() {
        assertEquals(8, account.getAllOrgs().size());
        assertEquals("东区一中", account.getUnit(3).getName());
        assertNull(account.getOrg(99));
        // Ids are asked for as 3, 1 but expected back as 1, 3, so the result does not keep the
        // request order.
        assertEquals(List.of(1, 3), ids(account.getOrgs(List.of(3, 1))));
        assertEquals(List.of(3, 6), ids(account.getOrgsByOrgType(OrgDTO.ORG_TYPE_UNIT)));
        // Page 2 of size 3 over eight orgs yields ids 4 to 6, so page numbers here start at 1.
        Page<OrgDTO> page = account.getOrgsByPage(2, 3);
        assertEquals(List.of(4, 5, 6), ids(page.getContent()));
        assertEquals(8, page.getTotalElements());
    }

    @Test
    void walksTheOrgTree() {
        assertEquals(List.of(1, 2, 3, 4, 6), ids(account.getOrgChain(List.of(4, 6))));
        assertEquals(List.of(3, 6), ids(account.getUnitByOrgIds(List.of(5, 7, 3))));
        assertEquals(List.of(3, 4, 5, 8), ids(account.getOrgsByUnitIdsRecursion(List.of(3))));
        assertEquals(List.of(4, 7, 8), ids(account.getOfficesOfParents(3, 6)));
        // Only the third argument differs between these two calls, narrowing [4, 5] to [4]; only
        // the office-type recursive call adds 8.
        assertEquals(List.of(4, 5), ids(account.getOrgChildren(3, 0, 0, false)));
        assertEquals(List.of(4), ids(account.getOrgChildren(3, 0, 1, false)));
        assertEquals(List.of(4, 5, 8), ids(account.getOrgChildren(3, OrgDTO.ORG_TYPE_OFFICE, -1, true)));
    }

    @Test
    void findsBureauLayers() {
        assertEquals(1, account.getMainBureau().getId());
        assertEquals(List.of(1, 2), ids(account.getAllBureau()));
        assertEquals(List.of(2), ids(account.getBureau(3)));
    }

    @Test
    void buildsOrgTreesForAPicker() {
        List<TreeNodeDTO> lazy = account.getLazyTreeByOrgId(3);
        assertEquals(List.of(4, 8), ids(lazy));
        assertEquals(List.of(true, false), lazy.stream().map(TreeNodeDTO::getIsParent).toList());
        List<TreeNodeDTO> orgs = account.getExtOrgTree(TreeNodeDTO.TYPE_ORG, List.of(4), TreeNodeDTO.CHECK_ORG);
        assertEquals(List.of(1, 2, 3, 4), ids(orgs));
        assertTrue(orgs.get(3).getChecked());
        List<TreeNodeDTO> users = account.getExtOrgTree(TreeNodeDTO.TYPE_USER, List.of(1), TreeNodeDTO.CHECK_USER);
        // Org nodes 1 to 7 come first, then user 1 appears twice, once under each of its two orgs.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 1, 1), ids(users));
        TreeNodeDTO user = users.get(7);
        // Index 7 is the first user node: parent org 5, checked because user 1 was asked for, and
        // checkable.
        assertEquals(List.of(5, true, false), List.of(user.getpId(), user.getChecked(), user.getNocheck()));
        assertTrue(users.get(0).getNocheck());
    }

    @Test
    void findsAUsersOrgsAndUnits() {
        assertEquals(List.of(5, 7), ids(account.getOrgsByUserId(1)));
        assertEquals(List.of(3, 6), ids(account.getUserUnits(1)));
        assertEquals(3, account.getUserUnit(1).getId());
        // The names of the user's two units (3 then 6) are joined with the given separator.
        assertEquals("东区一中,西区二中", account.getUserUnitNames(1, ","));
        assertEquals(List.of(7), ids(account.getUserFirstUnitInUnit(1, 6)));
        assertEquals(List.of(1, 2, 3), ids(account.getUserDirectUnitInUnit(1, 1)));
    }

    @Test
    void looksUpAndSearchesUsers() {
        assertEquals("zhang", account.getUser(1).getLoginName());
        assertEquals(List.of(1, 3), ids(account.getUsers(List.of(3, 1))));
        assertEquals("李四", account.getUserName("li"));
        assertFalse(account.isUserAvailable("li"));
        // Null or empty filters are ignored: a name alone finds user 1, and org 7 with an empty
        // role list finds users 1 and 3.
        assertEquals(List.of(1), ids(account.searchUser(1, 10, null, "zhang", null).getContent()));
        assertEquals(List.of(1, 3), ids(account.searchUser(1, 10, 7, null, List.of()).getContent()));
        assertEquals(List.of(1), ids(account.searchUser(1, 10, null, "", List.of("r-admin")).getContent()));
        // Page 2 of size 1 holds the second of three users, again counting pages from 1.
        Page<UserDTO> page = account.searchUser(2, 1, null, null, null);
        assertEquals(List.of(2), ids(page.getContent()));
        assertEquals(3, page.getTotalElements());
    }

    @Test
    void findsUsersOfOrgs() {
        assertEquals(List.of(1, 3), ids(account.getUsersByOrgId(7, null)));
        // With the hang-up state filter only user 3 of org 7 remains, against users 1 and 3 when
        // the state is null.
        assertEquals(List.of(3), ids(account.getUsersByOrg(7, UserDTO.STATE_HANGUP)));
        assertEquals(List.of(1, 2), ids(account.getOrgUsers(List.of(4, 5))));
        assertEquals(List.of(1, 2), ids(account.getUsersByUnitIdsRecursion(List.of(3))));
    }

    @Test
    void updatesAndLocksAUser() {
        UserDTO user = account.getUser(2);
        user.setUserName("李思");
        user.setLoginPwd("changed");
        assertTrue(account.updateUser(user));
        assertEquals("李思", account.getUser(2).getUserName());
        // The name change persists but the login password stays "b1", so updateUser does not write
        // the password.
        assertEquals("b1", account.getUser(2).getLoginPwd());
        user.setId(99);
        // An id with no row makes updateUser return false.
        assertFalse(account.updateUser(user));
        account.lockUser("li");
        assertTrue(account.getUser(2).getIsLocked());
    }

    @Test
    void changesPasswords() {
        assertTrue(account.changePwd(change("u1", "a1", "a2", "a2")));
        assertEquals("a2", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s1", account.getSignPwdOfUserByLoginName("zhang"));
        // Six values change login and sign passwords together; the three-value call before left
        // the sign password at "s1".
        assertTrue(account.changePwd(change("u1", "a2", "a3", "a3", "s1", "s2", "s2")));
        assertEquals("a3", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s2", account.getSignPwdOfUserByLoginName("zhang"));
    }

    @Test
    void changePwdRefusesAndChangesNothing() {
        // Each case is refused: wrong old password, mismatched confirmation, unknown user guid,
        // empty new password, mismatched sign confirmation.
        assertFalse(account.changePwd(change("u1", "wrong", "a2", "a2")));
        assertFalse(account.changePwd(change("u1", "a1", "a2", "a3")));
        assertFalse(account.changePwd(change("nobody", "a1", "a2", "a2")));
        assertFalse(account.changePwd(change("u1", "a1", "", "")));
        // The login part here is valid, yet the checks below find "a1" still stored, so a refused
        // change writes nothing at all.
        assertFalse(account.changePwd(change("u1", "a1", "a2", "a2", "s1", "s2", "other")));
        assertEquals("a1", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s1", account.getSignPwdOfUserByLoginName("zhang"));
    }

    @Test
    void findsAUsersPosts() {
        assertEquals(List.of("r-head"), guids(account.getPostOfUserByLoginName("zhang")));
        // A user with no posts gives an empty list, not null.
        assertEquals(List.of(), account.getPostOfUserByLoginName("li"));
    }
}
