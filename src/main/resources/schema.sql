create table t_org (
    id int auto_increment primary key,
    guid varchar,
    name varchar,
    short_name varchar,
    org_code varchar,
    org_type int,
    parent_id int,
    sort_no int default 9999,
    is_virtual boolean default false,
    realm_guid varchar,
    remark varchar
);

create table t_user (
    id int auto_increment primary key,
    guid varchar,
    login_name varchar,
    login_pwd varchar,
    sign_pwd varchar,
    user_name varchar,
    py varchar,
    email varchar,
    telephone varchar,
    mobilephone varchar,
    postcode varchar,
    icon_url varchar,
    create_date timestamp,
    last_online_date timestamp,
    sort_no int default 9999,
    state int default 1,
    user_type int,
    realm_guid varchar,
    is_locked boolean default false,
    remark varchar
);

create table t_org_user (
    id int auto_increment primary key,
    guid varchar,
    relation_type int default 1,
    is_manager boolean default false,
    role_guid varchar,
    station_type int,
    org_guid varchar,
    org_id int,
    sort_no int default 9999,
    user_guid varchar,
    user_id int
);

create table t_role (
    id int auto_increment primary key,
    guid varchar,
    name varchar,
    role_type int,
    realm_guid varchar,
    unit_id int,
    sort_no int default 9999,
    remark varchar
);

create table t_role_member (
    id int auto_increment primary key,
    role_guid varchar,
    member_type int,
    member_guid varchar,
    sort_no int default 9999
);

create table t_realm (
    id int auto_increment primary key,
    guid varchar,
    name varchar,
    remark varchar
);

create table t_function (
    id int auto_increment primary key,
    guid varchar,
    name varchar,
    code varchar,
    url varchar,
    type int default 0,
    app_guid varchar,
    parent_guid varchar,
    sort_no int default 9999
);

create table t_authorization (
    id int auto_increment primary key,
    auth_type int,
    object_guid varchar,
    target_guid varchar,
    permission_type int
);
