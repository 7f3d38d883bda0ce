create table t_org (
    id int auto_increment primary key,
    guid varchar(64) not null unique,
    name varchar(200),
    short_name varchar(100),
    org_code varchar(64),
    org_type int,
    parent_id int,
    sort_no int default 9999,
    is_virtual boolean default false,
    realm_guid varchar(64),
    remark varchar(500)
);

create table t_user (
    id int auto_increment primary key,
    guid varchar(64) not null unique,
    login_name varchar(64) not null unique,
    login_pwd varchar(200),
    sign_pwd varchar(200),
    user_name varchar(100),
    py varchar(100),
    email varchar(100),
    telephone varchar(50),
    mobilephone varchar(50),
    postcode varchar(20),
    icon_url varchar(500),
    create_date timestamp,
    last_online_date timestamp,
    sort_no int default 9999,
    state int default 1,
    user_type int,
    realm_guid varchar(64),
    is_locked boolean default false,
    remark varchar(500)
);

create table t_org_user (
    id int auto_increment primary key,
    guid varchar(64),
    relation_type int default 1,
    is_manager boolean default false,
    role_guid varchar(64),
    station_type int,
    org_guid varchar(64),
    org_id int not null,
    sort_no int default 9999,
    user_guid varchar(64),
    user_id int not null
);

create table t_role (
    id int auto_increment primary key,
    guid varchar(64) not null unique,
    name varchar(200),
    role_type int,
    realm_guid varchar(64),
    unit_id int,
    sort_no int default 9999,
    remark varchar(500)
);

create table t_role_member (
    id int auto_increment primary key,
    role_guid varchar(64) not null,
    member_type int not null,
    member_guid varchar(64) not null,
    sort_no int default 9999
);

create table t_realm (
    id int auto_increment primary key,
    guid varchar(64) not null unique,
    name varchar(200),
    remark varchar(500)
);

create table t_function (
    id int auto_increment primary key,
    guid varchar(64) not null unique,
    name varchar(200),
    code varchar(100),
    url varchar(500),
    type int default 0,
    app_guid varchar(64),
    parent_guid varchar(64),
    sort_no int default 9999
);

create table t_authorization (
    id int auto_increment primary key,
    auth_type int not null,
    object_guid varchar(64) not null,
    target_guid varchar(64) not null,
    permission_type int
);
