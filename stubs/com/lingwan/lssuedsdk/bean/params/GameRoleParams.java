package com.lingwan.lssuedsdk.bean.params;

/** Stand-in for the channel SDK's role report params (see Params). */
public class GameRoleParams extends Params {
    public void setReportType(int value) { put("reportType", value); }
    public void setServerId(String value) { put("serverId", value); }
    public void setServerName(String value) { put("serverName", value); }
    public void setRoleId(String value) { put("roleId", value); }
    public void setRoleName(String value) { put("roleName", value); }
    public void setRoleLevel(String value) { put("roleLevel", value); }
    public void setRoleVipLevel(String value) { put("roleVipLevel", value); }
    public void setRoleUnionName(String value) { put("roleUnionName", value); }
    public void setRoleBalance(long value) { put("roleBalance", value); }
    public void setTotal_recharge(int value) { put("total_recharge", value); }
    public void setProfessionName(String value) { put("professionName", value); }
    public void setProfessionId(String value) { put("professionId", value); }
    public void setPower(String value) { put("power", value); }
    public void setRoleCreateTime(long value) { put("roleCreateTime", value); }
    public void setRoleUpLevelTime(long value) { put("roleUpLevelTime", value); }
    public void setServerCreatedTime(String value) { put("serverCreatedTime", value); }
    public void setBattle_power(String value) { put("battle_power", value); }
    public void setLogin_time(String value) { put("login_time", value); }
    public void setExtraInfo(String value) { put("extraInfo", value); }
    public void setTurnLevel(String value) { put("turnLevel", value); }
}
