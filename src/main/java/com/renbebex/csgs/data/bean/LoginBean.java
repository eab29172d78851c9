/*
 * Holds the values returned by a login: a first-login int and strings for login time, token, type
 * and user id, each read and written through final accessors. Every field reads 0 or null until
 * its setter is called.
 */
package com.renbebex.csgs.data.bean;

public final class LoginBean {
    
    /**
     * The only non-string field; it reads 0 until setLoginFirst is called.
     */
    private int loginFirst;
    private String loginTime;
    private String token;
    private String type;
    private String userId;
    
    public final int getLoginFirst() {
        return loginFirst;
    }
    
    public final String getLoginTime() {
        return loginTime;
    }
    
    public final String getToken() {
        return token;
    }
    
    public final String getType() {
        return type;
    }
    
    public final String getUserId() {
        return userId;
    }
    
    public final void setLoginFirst(int loginFirst) {
        this.loginFirst = loginFirst;
    }
    
    public final void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
    
    public final void setToken(String token) {
        this.token = token;
    }
    
    public final void setType(String type) {
        this.type = type;
    }
    
    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
