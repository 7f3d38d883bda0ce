insert into t_realm (id, guid, name) values (1, 'realm1', '本部'), (2, 'realm2', '分部');

insert into t_org (id, guid, name, short_name, org_code, org_type, parent_id, sort_no, is_virtual, realm_guid, remark) values
(1, 'o1', '市局', '市局', 'B1', 3, null, 1, false, 'realm1', null),
(2, 'o2', '东区局', '东区', 'B2', 3, 1, 2, false, 'realm1', null),
(3, 'o3', '东区一中', '一中', 'U3', 1, 2, 3, false, 'realm1', 'school'),
(4, 'o4', '教务处', '教务', 'F4', 2, 3, 4, false, 'realm1', null),
(5, 'o5', '教研组', '教研', 'F5', 2, 4, 5, false, 'realm1', null),
(6, 'o6', '西区二中', '二中', 'U6', 1, 1, 6, false, 'realm2', 'school'),
(7, 'o7', '办公室', '办公', 'F7', 2, 6, 7, false, 'realm2', null),
(8, 'o8', '临时组', '临时', 'F8', 2, 3, 8, true, 'realm1', null);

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
('r-head', '校长', 2, 'realm2', 6, 3);
