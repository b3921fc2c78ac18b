package com.lingwan.lssuedsdk.bean.params;

/** Stand-in for the channel SDK's pay params (see Params). */
public class PayParams extends Params {
    public void setServerID(String value) { put("serverID", value); }
    public void setServerName(String value) { put("serverName", value); }
    public void setRoleID(String value) { put("roleID", value); }
    public void setRoleName(String value) { put("roleName", value); }
    public void setRoleLevel(String value) { put("roleLevel", value); }
    public void setRoleVipLevel(String value) { put("roleVipLevel", value); }
    public void setProductId(String value) { put("productId", value); }
    public void setProductName(String value) { put("productName", value); }
    public void setProductDesc(String value) { put("productDesc", value); }
    public void setProductNumber(String value) { put("productNumber", value); }
    public void setAccessToken(String value) { put("accessToken", value); }
    public void setExtension(String value) { put("extension", value); }
    public void setNotifyUrl(String value) { put("notifyUrl", value); }
    public void setGorder(String value) { put("gorder", value); }
    public void setMoney(int value) { put("money", value); }
    public void setRate(int value) { put("rate", value); }
}
