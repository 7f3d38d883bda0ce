/*
 * Gives the service classes named-parameter JDBC access through one NamedParameterJdbcTemplate
 * that wraps the given JdbcTemplate. Every call passes its parameters through source(), which
 * either reads a single bean's properties or pairs alternating names and values, and returns null
 * when any value is an empty collection. list() and update() turn that null into an empty list or
 * zero without touching the database. one() and page() build on list(), with page() adding a count
 * query and limit/offset.
 */
package com.melnelor.dcc.security.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * <pre>
 * 类描述：服务实现共用的数据库访问。参数按名称、值交替给出，只给一个参数时取该对象的属性；
 * 某个参数是空集合时，查询返回空列表，修改不执行。
 * </pre>
 */
abstract class JdbcSupport {

    /** 命名参数模板 **/
    private final NamedParameterJdbcTemplate jdbc;

    JdbcSupport(JdbcTemplate jdbcTemplate) {
        this.jdbc = new NamedParameterJdbcTemplate(jdbcTemplate);
    }

    /** 查询列表，java.lang类型取第一列，其余按列名映射属性 */
    protected <T> List<T> list(Class<T> type, String sql, Object... params) {
        SqlParameterSource source = source(params);
        if (source == null) {
            return new ArrayList<>();
        }
        // Types in java.lang such as Integer, Long or String map the first column; any other type
        // maps columns to same-named bean properties.
        return jdbc.query(sql, source, type.getName().startsWith("java.lang.")
                ? SingleColumnRowMapper.newInstance(type) : BeanPropertyRowMapper.newInstance(type));
    }

    /** 查询第一条记录，没有时返回null */
    protected <T> T one(Class<T> type, String sql, Object... params) {
        List<T> rows = list(type, sql, params);
        // Rows after the first are ignored.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 执行修改，返回修改的行数 */
    protected int update(String sql, Object... params) {
        SqlParameterSource source = source(params);
        // Returns 0 without running the statement when a parameter is an empty collection.
        return source == null ? 0 : jdbc.update(sql, source);
    }

    /** 分页查询，page从0开始 */
    protected <T> Page<T> page(Class<T> type, String sql, int page, int size, Object... params) {
        PageRequest pageable = PageRequest.of(page, size);
        // The count wraps the same SQL as a subquery with the same parameters; when that query is
        // skipped for an empty collection, total becomes 0.
        Long total = one(Long.class, "select count(*) from (" + sql + ") t", params);
        List<Object> all = new ArrayList<>(Arrays.asList(params));
        // offset is page times size, so page 2 with size 10 gives offset 20.
        all.addAll(Arrays.asList("limit", size, "offset", pageable.getOffset()));
        List<T> content = list(type, sql + " limit :limit offset :offset", all.toArray());
        return new PageImpl<>(content, pageable, total == null ? 0 : total);
    }

    /** 空集合作为过滤条件时不过滤，传null */
    protected static <T extends Collection<?>> T nullIfEmpty(T values) {
        // Callers leave such a parameter out of their SQL when it comes back null.
        return values == null || values.isEmpty() ? null : values;
    }

    private static SqlParameterSource source(Object... params) {
        if (params.length == 1) {
            // A single argument is read as a bean whose property names match the :names in the
            // SQL.
            return new BeanPropertySqlParameterSource(params[0]);
        }
        MapSqlParameterSource source = new MapSqlParameterSource();
        for (int i = 0; i < params.length; i += 2) {
            // A null value is bound as is; only an empty collection cancels the call.
            if (params[i + 1] instanceof Collection<?> values && values.isEmpty()) {
                return null;
            }
            source.addValue((String) params[i], params[i + 1]);
        }
        return source;
    }
}
