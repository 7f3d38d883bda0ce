insert into t_realm (id, guid, name) values (1, 'realm1', '本部'), (2, 'realm2', '分部');

insert into t_org (id, guid, name, org_type, parent_id, sort_no, is_virtual, realm_guid) values
(1, 'o1', '市局', 3, null, 1, false, 'realm1'),
(2, 'o2', '东区局', 3, 1, 2, false, 'realm1'),
(3, 'o3', '东区一中', 1, 2, 3, false, 'realm1'),
(4, 'o4', '教务处', 2, 3, 4, false, 'realm1'),
(5, 'o5', '教研组', 2, 4, 5, false, 'realm1'),
(6, 'o6', '西区二中', 1, 1, 6, false, 'realm2'),
(7, 'o7', '办公室', 2, 6, 7, false, 'realm2'),
(8, 'o8', '临时组', 2, 3, 8, true, 'realm1');

insert into t_user (id, guid, login_name, login_pwd, sign_pwd, user_name, py, sort_no, state, realm_guid) values
(1, 'u1', 'zhang', 'a1', 's1', '张三', 'zhangsan', 1, 1, 'realm1'),
(2, 'u2', 'li', 'b1', 't1', '李四', 'lisi', 2, 1, 'realm1'),
(3, 'u3', 'wang', 'c1', null, '王五', 'wangwu', 3, 2, 'realm2');

insert into t_org_user (user_id, user_guid, org_id, org_guid, relation_type, role_guid) values
(1, 'u1', 7, 'o7', 2, null),
(1, 'u1', 5, 'o5', 1, 'r-head'),
(2, 'u2', 4, 'o4', 1, null),
(3, 'u3', 7, 'o7', 1, null);

insert into t_role (guid, name, role_type, realm_guid, unit_id, sort_no) values
('r-admin', '管理员', 1, 'realm1', 3, 1),
('r-teacher', '教师', 2, 'realm1', 3, 2),
('r-head', '校长', 2, 'realm2', 6, 3),
('r-clerk', '文员', 2, 'realm1', 6, 4);

insert into t_role_member (role_guid, member_type, member_guid) values
('r-admin', 1, 'u1'), ('r-admin', 3, 'r-teacher'), ('r-teacher', 2, 'o4'), ('r-teacher', 3, 'r-admin'),
('r-teacher', 3, 'r-clerk'), ('r-head', 2, 'o6');

insert into t_function (id, guid, name, code, type, app_guid, sort_no) values
(1, 'f1', '成绩录入', 'score', 0, 'a1', 1), (2, 'f2', '教务系统', 'edu', 1, 'a1', 2), (3, 'f3', '公文', 'doc', 0, 'a2', 3);

insert into t_authorization (auth_type, object_guid, target_guid, permission_type) values
(1, 'r-admin', 'f1', 0), (1, 'r-teacher', 'f2', 0), (2, 'r-admin', 'o3', 1);
