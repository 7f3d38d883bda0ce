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

    private final AccountPubService account = new AccountPubServiceImpl(database());

    /**
     * 功能描述：新建内存数据库，执行schema.sql与data.sql
     */
    static JdbcTemplate database() {
        JdbcTemplate jdbc = new JdbcTemplate(new SingleConnectionDataSource("jdbc:h2:mem:" + UUID.randomUUID(), true));
        jdbc.execute("runscript from 'classpath:schema.sql'");
        jdbc.execute("runscript from 'classpath:data.sql'");
        return jdbc;
    }

    static List<Integer> ids(Collection<?> items) {
        return items.stream().map(item -> item instanceof OrgDTO org ? org.getId()
                : item instanceof UserDTO user ? user.getId() : ((TreeNodeDTO) item).getId()).toList();
    }

    static List<String> guids(Collection<RoleDTO> roles) {
        return roles.stream().map(RoleDTO::getGuid).toList();
    }

    @Test
    void looksUpOrgs() {
        assertEquals(8, account.getAllOrgs().size());
        assertEquals("东区一中", account.getOrg(3).getName());
        assertEquals("东区一中", account.getUnit(3).getName());
        assertNull(account.getOrg(99));
        assertEquals(List.of(3), ids(account.getOrgs("东区一中")));
        assertEquals(List.of(1, 3), ids(account.getOrgs(List.of(3, 1))));
        assertEquals(List.of(3), ids(account.getOrgsByShortName("一中")));
        assertEquals(List.of(6), ids(account.getOrgsByOrgCode("U6")));
        assertEquals(List.of(3, 6), ids(account.getOrgsByOrgType(OrgDTO.ORG_TYPE_UNIT)));
        assertEquals(List.of(3, 6), ids(account.getOrgsByRemark("school")));
        assertEquals(List.of(), account.getOrgs(List.of()));
    }

    @Test
    void pagesOrgsFromPageOne() {
        Page<OrgDTO> page = account.getOrgsByPage(2, 3);
        assertEquals(List.of(4, 5, 6), ids(page.getContent()));
        assertEquals(8, page.getTotalElements());
    }

    @Test
    void walksTheOrgTree() {
        assertEquals(List.of(1, 2, 3, 4, 5), ids(account.getOrgChain(List.of(5))));
        assertEquals(List.of(1, 2, 3, 4, 6), ids(account.getOrgChain(List.of(4, 6))));
        assertEquals(List.of(3, 4, 5, 8), ids(account.getOrgsByUnitIdsRecursion(List.of(3))));
        assertEquals(List.of(4, 7, 8), ids(account.getOfficesOfParents(3, 6)));
    }

    @Test
    void getOrgChildrenKeepsLevelTypeAndVirtualOrgs() {
        assertEquals(List.of(4, 5), ids(account.getOrgChildren(3, 0, 0, false)));
        assertEquals(List.of(4), ids(account.getOrgChildren(3, 0, 1, false)));
        assertEquals(List.of(4, 5, 8), ids(account.getOrgChildren(3, OrgDTO.ORG_TYPE_OFFICE, -1, true)));
        assertEquals(List.of(3, 6), ids(account.getOrgChildren(1, OrgDTO.ORG_TYPE_UNIT, 0, false)));
    }

    @Test
    void unitOfAnOfficeIsItsNearestNonOfficeAncestor() {
        assertEquals(List.of(3, 6), ids(account.getUnitByOrgIds(List.of(5, 7, 3))));
        assertEquals(List.of(2), ids(account.getUnitByOrgIds(List.of(2))));
    }

    @Test
    void findsBureauLayers() {
        assertEquals(1, account.getMainBureau().getId());
        assertEquals(List.of(1, 2), ids(account.getAllBureau()));
        assertEquals(List.of(2), ids(account.getOrgByBureau(1)));
        assertEquals(List.of(2), ids(account.getBureau(3)));
        assertEquals(List.of(), account.getBureau(6));
    }

    @Test
    void buildsOrgTreesForAPicker() {
        List<TreeNodeDTO> lazy = account.getLazyTreeByOrgId(3);
        assertEquals(List.of(4, 8), ids(lazy));
        assertTrue(lazy.get(0).getIsParent());
        assertFalse(lazy.get(1).getIsParent());

        List<TreeNodeDTO> orgs = account.getExtOrgTree(TreeNodeDTO.TYPE_ORG, List.of(4), TreeNodeDTO.CHECK_ORG);
        assertEquals(List.of(1, 2, 3, 4), ids(orgs));
        assertEquals(List.of(false, false, false, true), orgs.stream().map(TreeNodeDTO::getChecked).toList());
        assertFalse(orgs.get(0).getNocheck());

        List<TreeNodeDTO> users = account.getExtOrgTree(TreeNodeDTO.TYPE_USER, List.of(1), TreeNodeDTO.CHECK_USER);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 1, 1), ids(users));
        TreeNodeDTO user = users.get(7);
        assertEquals(List.of(TreeNodeDTO.TYPE_USER, 5, true, false),
                List.of(user.getType(), user.getpId(), user.getChecked(), user.getNocheck()));
        assertTrue(users.get(0).getNocheck());
    }

    @Test
    void findsAUsersOrgsAndUnits() {
        assertEquals(List.of(5, 7), ids(account.getOrgsByUserId(1)));
        assertEquals(List.of(5, 7), ids(account.getUserOrg(1)));
        assertEquals(List.of(5, 7), ids(account.getUserUnit(1, "structure")));
        assertEquals(List.of(3, 6), ids(account.getUserUnits(1)));
        assertEquals(List.of(3, 6), ids(account.getUserUnit(1, "unit")));
        assertEquals(3, account.getUserUnit(1).getId());
        assertEquals("东区一中,西区二中", account.getUserUnitNames(1, ","));
        assertEquals("西区二中", account.getUserUnitsName(3, ","));
        assertEquals(List.of(7), ids(account.getUserFirstUnitInUnit(1, 6)));
        assertEquals(List.of(5), ids(account.getUserFirstUnitInUnit(1, 2)));
        assertEquals(List.of(), account.getUserFirstUnitInUnit(2, 6));
        assertEquals(List.of(1, 2, 3), ids(account.getUserDirectUnitInUnit(1, 1)));
        assertEquals(List.of(3), ids(account.getUserDirectUnitInUnit(1, 3)));
        assertEquals(List.of(), account.getUserDirectUnitInUnit(1, 6));
    }

    @Test
    void looksUpUsers() {
        assertEquals(List.of(1, 2, 3), ids(account.getAllUsers()));
        assertEquals("zhang", account.getUser(1).getLoginName());
        assertEquals(2, account.getUserByGuid("u2").getId());
        assertEquals(3, account.getUserByLoginName("wang").getId());
        assertNull(account.getUserByLoginName("nobody"));
        assertEquals(List.of(1, 3), ids(account.getUsers(List.of(3, 1))));
        assertEquals("李四", account.getUserName("li"));
        assertFalse(account.isUserAvailable("li"));
        assertTrue(account.isUserAvailable("zhao"));
    }

    @Test
    void searchesUsersByKeywordOrgAndRole() {
        assertEquals(List.of(1), ids(account.searchUser(1, 10, null, "zhang", null).getContent()));
        assertEquals(List.of(3), ids(account.searchUser(1, 10, null, "王", List.of()).getContent()));
        assertEquals(List.of(1, 3), ids(account.searchUser(1, 10, 7, null, null).getContent()));
        Page<UserDTO> page = account.searchUser(2, 1, null, "", null);
        assertEquals(List.of(2), ids(page.getContent()));
        assertEquals(3, page.getTotalElements());
    }

    @Test
    void findsUsersOfOrgs() {
        assertEquals(List.of(1, 3), ids(account.getUsersByOrgId(7, null)));
        assertEquals(List.of(1), ids(account.getUsersByOrgId(7, UserDTO.STATE_NORMAL)));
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
        assertEquals("b1", account.getUser(2).getLoginPwd());
        user.setId(99);
        assertFalse(account.updateUser(user));
        account.lockUser("li");
        assertTrue(account.getUser(2).getIsLocked());
        assertFalse(account.getUser(1).getIsLocked());
    }

    @Test
    void readsAndChangesPasswords() {
        assertEquals("a1", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s1", account.getSignPwdOfUserByLoginName("zhang"));
        assertTrue(account.changePwd(change("u1", "a1", "a2", "a2", null, null, null)));
        assertEquals("a2", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s1", account.getSignPwdOfUserByLoginName("zhang"));
        assertTrue(account.changePwd(change("u1", "a2", "a3", "a3", "s1", "s2", "s2")));
        assertEquals("a3", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s2", account.getSignPwdOfUserByLoginName("zhang"));
    }

    @Test
    void changePwdRefusesAndChangesNothing() {
        assertFalse(account.changePwd(change("u1", "wrong", "a2", "a2", null, null, null)));
        assertFalse(account.changePwd(change("u1", "a1", "a2", "a3", null, null, null)));
        assertFalse(account.changePwd(change("nobody", "a1", "a2", "a2", null, null, null)));
        assertFalse(account.changePwd(change("u1", "a1", "", "", null, null, null)));
        assertFalse(account.changePwd(change("u1", "a1", "a2", "a2", "s1", "s2", "other")));
        assertEquals("a1", account.getLoginPwdOfUserByLoginName("zhang"));
        assertEquals("s1", account.getSignPwdOfUserByLoginName("zhang"));
    }

    @Test
    void findsAUsersPosts() {
        assertEquals(List.of("r-head"), guids(account.getPostOfUserByGuid("u1")));
        assertEquals(List.of("r-head"), guids(account.getPostOfUserByLoginName("zhang")));
        assertEquals(List.of(), account.getPostOfUserByLoginName("li"));
    }

    static PwdChangeDTO change(String userGuid, String oldLogin, String newLogin, String confirmLogin, String oldSign,
            String newSign, String confirmSign) {
        PwdChangeDTO change = new PwdChangeDTO();
        change.setUserGuid(userGuid);
        change.setOldLoginPwd(oldLogin);
        change.setNewLoginPwd(newLogin);
        change.setConfirmLoginPwd(confirmLogin);
        change.setOldSignPwd(oldSign);
        change.setNewSignPwd(newSign);
        change.setConfirmSignPwd(confirmSign);
        return change;
    }
}
