package com.melnelor.dcc.security.api.account;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;

/**
 * <pre>
 * 类描述：账号管理接口
 * </pre>
 */
public interface AccountPubService {

    /**
     * 功能描述：获取所有单位
     * 
     * @return
     */
    List<OrgDTO> getAllOrgs();

    /**
     * 功能描述：获取指定单位信息
     * 
     * @param unitId
     * @return OrgDTO
     */
    OrgDTO getUnit(int unitId);

    /**
     * 功能描述：获取单个组织机构
     * 
     * @param orgId
     * @return OrgDTO
     */
    OrgDTO getOrg(Integer orgId);

    /**
     * 功能描述：根据名称获取组织机构
     * 
     * @param orgName
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgs(String orgName);

    /**
     * 功能描述：根据组织机构短名称获取组织机构列表
     * 
     * @param shortName
     *            组织机构短名称
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByShortName(String shortName);

    /**
     * 功能描述：根据组织机构代码获取组织机构列表
     * 
     * @param orgCode
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByOrgCode(String orgCode);

    /**
     * 功能描述：根据单位类型获取组织机构列表
     * 
     * @param orgType
     *            单位类型
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByOrgType(int orgType);

    /**
     * 功能描述：根据备注信息获取组织机构
     * 
     * @param remark
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByRemark(String remark);

    /**
     * 功能描述：分页获取组织机构
     * 
     * @param pageNo
     *            页码
     * @param pageSize
     *            页面大小
     * @return Page<OrgDTO> 页面数据
     */
    Page<OrgDTO> getOrgsByPage(Integer pageNo, Integer pageSize);

    /**
     * 功能描述： 根据组织机构ID获取组织机构的下级组织机构列表
     * 
     * @param orgId
     *            组织机构id
     * @param orgType
     *            组织机构类型
     * @param level
     *            查找层级
     * @param includeVirOrg
     *            是否包括虚拟组织机构
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgChildren(Integer orgId, int orgType, int level, boolean includeVirOrg);

    /**
     * 功能描述:根据组织机构id集合获取组织机构集合
     * 
     * @param orgIds
     *            组织机构id集合
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgs(Collection<Integer> orgIds);

    /**
     * 功能描述：根据组织机构id获取组织机构从顶级单位到本级组织机构的实体列表
     * 
     * @param orgIds
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgChain(Collection<Integer> orgIds);

    /**
     * 功能描述：根据组织机构id快速获取所在单位信息
     * 
     * @param orgIds
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUnitByOrgIds(Collection<Integer> orgIds);

    /**
     * 功能描述：根据多个单位机构的ids 快速获取它们以及它们内部子下级的组织机构列表（包括科组部门）
     * 
     * @param unitIds
     *            单位id集合
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByUnitIdsRecursion(List<Integer> unitIds);

    /**
     * 获取用户所在单位的名称
     *
     * @param userId
     * @param seperator
     * @return String
     */
    String getUserUnitNames(Integer userId, String seperator);

    /**
     * 获取用户所在单位的名称
     *
     * @param userId
     * @Param seperator
     * @return String
     */
    String getUserUnitsName(Integer userId, String seperator);

    /**
     * 通过父节点ID拿到那些组织机构是当前节点的科组/部门序列
     * 
     * @param orgId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOfficesOfParents(Integer ... orgId);

    /**
     * 功能描述：获取人员在某个单位中的第一个部门
     * 
     * @param userId
     * @param unitId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUserFirstUnitInUnit(Integer userId, Integer unitId);

    /**
     * 功能：获取人员直属单位所在的多级单位列表
     *
     * @param userId
     * @Param unitId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUserDirectUnitInUnit(Integer userId, Integer unitId);

    /**
     * 功能描述：修改用户
     * 
     * @param user
     * @return boolean
     */
    boolean updateUser(UserDTO user);

    /**
     * 功能描述：根据登录名锁定用户
     * 
     * @param loginName
     *            void
     */
    void lockUser(String loginName);

    /**
     * 功能描述：获取区局的中间层
     * 
     * @param unitId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getBureau(int unitId);

    /**
     * 获取所有区局信息
     *
     * @return List<OrgDTO>
     */
    List<OrgDTO> getAllBureau();

    /**
     * 高层（首层）：获取首层的区局
     * 
     * @return OrgDTO
     */
    OrgDTO getMainBureau();

    /**
     * 中层（隐藏层）：获取隐藏层在一级区局中的子区局，可能是多个
     * 
     * @param unitId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgByBureau(int unitId);

    /**
     * 低层（数据层）：获取用户部门
     * 
     * @param userId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUserOrg(Integer userId);

    /**
     * 功能描述：根据组织机构ID获取组织机构的下级组织机构列表
     * 
     * @param orgId
     *            组织机构id
     * @return List<TreeNodeDTO>
     */
    List<TreeNodeDTO> getLazyTreeByOrgId(int orgId);

    /**
     * 功能描述：根据关联id获取懒加载树
     * 
     * @param extType
     * @param extIds
     * @param checkReason
     * @return List<TreeNodeDTO>
     */
    List<TreeNodeDTO> getExtOrgTree(String extType, Collection extIds, int checkReason);

    /**
     * 功能描述：获取所有用户信息
     * 
     * @return List<UserDTO>
     */
    List<UserDTO> getAllUsers();

    /**
     * 功能描述：根据用户id获取用户信息
     * 
     * @param userId
     * @return UserDTO
     */
    UserDTO getUser(int userId);

    /**
     * 功能描述：获取用户职务列表
     * 
     * @param guid
     *            用户guid
     * @return List<RoleDTO>
     */
    List<RoleDTO> getPostOfUserByGuid(String guid);

    /**
     * 功能描述：通过登录名获取用户职务列表
     * 
     * @param loginName
     * @return List<RoleDTO>
     */
    List<RoleDTO> getPostOfUserByLoginName(String loginName);

    /**
     * 功能描述：获取用户信息
     * 
     * @param guid
     * @return UserDTO
     */
    UserDTO getUserByGuid(String guid);

    /**
     * 功能描述：根据登录名获取用户基本信息
     * 
     * @param loginName
     * @return UserDTO
     */
    UserDTO getUserByLoginName(String loginName);

    /**
     * 
     * 功能描述：根据ID集合批量获取用户
     * 
     * @param userIds
     * @return List<UserDTO>
     */
    List<UserDTO> getUsers(Collection userIds);

    /**
     * 功能描述：全文分页搜索用户信息
     * 
     * @param pageNo
     *            页码
     * @param pageSize
     *            每页数据量
     * @param orgId
     *            组织机构id
     * @param keyword
     *            关键字
     * @param roleGuids
     *            角色guid集合
     * @return Page<UserDTO>
     */
    Page<UserDTO> searchUser(int pageNo, int pageSize, Integer orgId, String keyword, Collection<String> roleGuids);

    /**
     * 功能描述：根据登录名获取用户名
     * 
     * @param loginName
     * @return String
     */
    String getUserName(String loginName);

    /**
     * 功能描述：获取用户登录密码
     * 
     * @param loginName
     * @return String
     */
    String getLoginPwdOfUserByLoginName(String loginName);

    /**
     * 功能描述：根据登录名获取签字密码
     * 
     * @param loginName
     * @return String
     */
    String getSignPwdOfUserByLoginName(String loginName);

    /**
     * 功能描述：根据部门获取用户
     * 
     * @param orgId
     * @param state
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersByOrgId(Integer orgId, Integer state);

    /**
     * Takes the same parameters as getUsersByOrgId, except that state is a primitive int here, so
     * every call must pass a state. If a caller passes an Integer that is null, the unboxing
     * throws a NullPointerException at the call site before this method runs. For reference, User
     * declares the states STATE_NORMAL 1, STATE_HANGUP 2 and STATE_LEFT 3. orgId stays a boxed
     * Integer, so it can still be null at the call.
     */
    List<UserDTO> getUsersByOrg(Integer orgId, int state);

    /**
     * 功能描述：修改密码
     * 
     * @param pwdChange
     * @return boolean
     */
    boolean changePwd(PwdChangeDTO pwdChange);

    /**
     * 功能描述：获取用户部门
     * 
     * @param userId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getOrgsByUserId(int userId);

    /**
     * 功能描述：获取多个单位以及它们内部子下级单位（包括科组部门）的用户
     * 
     * @param unitIds
     *            单位id集合
     * @return List<UserDTO>
     */
    List<UserDTO> getUsersByUnitIdsRecursion(List<Integer> unitIds);

    /**
     * 功能：根据用户id获取用户所属的单位/组织机构
     *
     * @param userId
     * @Param type unit 单位
     *      sturctrue组织机构
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUserUnit(Integer userId, String type);

    /**
     * 功能：根据组织机构ids获取人员
     *
     * @param orgIds
     * @return List<UserDTO>
     */
    List<UserDTO> getOrgUsers(Collection<Integer> orgIds);

    /**
     * 功能：获取用户第一个单位信息
     *
     * @param userId
     * @return OrgDTO
     */
    OrgDTO getUserUnit(Integer userId);

    /**
     * 功能：获取用户单位信息
     *
     * @param userId
     * @return List<OrgDTO>
     */
    List<OrgDTO> getUserUnits(Integer userId);

    /**
     * 
     * 功能描述：根据loginName查询所有用户登录名，如果有对应用户，则说明该loginName不可用
     * 
     * @param loginName
     * @return boolean true代表可用
     */
    boolean isUserAvailable(String loginName);
}
