/*
 * Runs the two services against an in-memory H2 database: it loads schema and data scripts, builds
 * the account service and wraps it in the authorization service. It then prints an org chain, an
 * org's users, the users and functions of a newly created role, and the results of two password
 * changes.
 */
package com.melnelor.dcc.security;

import com.melnelor.dcc.security.api.account.AccountPubService;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.PwdChangeDTO;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.AuthorizationPubService;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;
import com.melnelor.dcc.security.service.AccountPubServiceImpl;
import com.melnelor.dcc.security.service.AuthorizationPubServiceImpl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * <pre>
 * 类描述：示例：在内存数据库上建表并载入组织机构与用户，创建两个服务后调用
 * </pre>
 */
public class SecurityExample {

    public static void main(String[] args) {
        // suppressClose set to true keeps the single connection open, so the in-memory database
        // and its data survive across statements.
        JdbcTemplate jdbc = new JdbcTemplate(new SingleConnectionDataSource("jdbc:h2:mem:example", true));
        jdbc.execute("runscript from 'classpath:schema.sql'");
        jdbc.execute("runscript from 'classpath:data.sql'");
        AccountPubService account = new AccountPubServiceImpl(jdbc);
        AuthorizationPubService authorization = new AuthorizationPubServiceImpl(jdbc, account);

        System.out.println("教研组的上级链: " + account.getOrgChain(List.of(5)).stream().map(OrgDTO::getName).toList());
        System.out.println("办公室的用户: " + names(account.getUsersByOrgId(7, null)));
        RoleDTO role = new RoleDTO();
        role.setName("值班");
        // Only the name is set; addRole generates the guid and returns the stored row.
        String guid = authorization.addRole(role).getGuid();
        // User id 2 is resolved to its guid before being stored as a member.
        authorization.addUsersToRole(guid, List.of(2));
        // The member guid is stored as given, with the org member type.
        authorization.addMembersToRole(guid, RoleDTO.MEMBER_TYPE_ORG, List.of("o7"));
        // The lookup is recursive, so users of the org member count alongside the user member.
        System.out.println("值班的用户: " + names(authorization.getUsersOfRoleByGuid(guid, null, true, null)));
        System.out.println("wang在值班中: " + authorization.isUserByLoginNameInRoleByGuid(guid, "wang"));
        // Grants the function guid to the role; getRoleFunction finds it through t_authorization.
        authorization.addAuth(AuthorizationPubService.AUTH_TYPE_FUNCTION, guid, "f3", 0);
        System.out.println("值班的功能: " + authorization.getRoleFunction(guid, null).stream().map(FunctionDTO::getName)
                .toList());
        PwdChangeDTO change = new PwdChangeDTO();
        change.setUserGuid("u2");
        change.setOldLoginPwd("b1");
        change.setNewLoginPwd("b2");
        // The confirmation differs from the new password on the first attempt and matches it on
        // the second.
        change.setConfirmLoginPwd("b3");
        System.out.println("确认密码不同时修改密码: " + account.changePwd(change));
        change.setConfirmLoginPwd("b2");
        // Reads the stored password back by login name after the change.
        System.out.println("修改密码: " + account.changePwd(change) + ", 新密码: "
                + account.getLoginPwdOfUserByLoginName("li"));
    }

    private static List<String> names(List<UserDTO> users) {
        return users.stream().map(UserDTO::getUserName).toList();
    }
}
