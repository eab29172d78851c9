/*
 * Carries the string settings for launching a 3D scene: project, building, block, unit and room
 * names, user and remote-user details, server locations, portrait size and load options. Every
 * field is a String, so flags and sizes such as isRemote, sceneLoadMode, debug and portraitWidth
 * travel as text. Because it implements Serializable, the whole set can be written by Java
 * serialization, which needs every field to be serializable; String fields meet that. Each of the
 * two argument constructors fills a different subset of fields, and the caller sets the rest
 * through setters before handing the bean on.
 */
package com.renbebex.csgs.data.bean;

import java.io.Serializable;

public class U3DBean implements Serializable {
    private String projectID;
    private String isRemote;
    private String portraitWidth;
    private String portraitHeight;
    private String dataServer;
    private String userID;
    private String userType;
    private String remoteServer;
    private String remoteUserID;
    private String remoteUserHeadUrl;
    private String projectName;
    private String buildName;
    private String blockName;
    private String unitNo;
    private String roomName;
    private String mobileNetworkDownload;
    /**
     * This "0" survives only the no-argument constructor; both other constructors overwrite
     * sceneLoadMode with their argument, even when that argument is null.
     */
    private String sceneLoadMode = "0";
    /**
     * No constructor touches debug, so it stays "0" until setDebug is called.
     */
    private String debug = "0";
    
    /**
     * Leaves every field null except sceneLoadMode and debug, which keep "0"; dataServer and
     * remoteServer must then be set by the caller.
     */
    public U3DBean() {
    }
    
    /**
     * Sets projectID, isRemote, sceneLoadMode and a fixed dataServer; remoteServer and every user
     * field stay null.
     */
    public U3DBean(String projectID, String isRemote, String sceneLoadMode) {
        this.projectID = projectID;
        this.isRemote = isRemote;
        this.sceneLoadMode = sceneLoadMode;
        dataServer = "http://data.example/app/";
    }
    
    /**
     * Sets the user, user-type and remote-user fields plus fixed dataServer and remoteServer
     * values, but leaves isRemote null. sceneLoadMode is the second argument here and the third in
     * the three-argument constructor, so swapping string arguments still compiles and silently
     * misassigns them.
     */
    public U3DBean(String projectID, String sceneLoadMode, String userID, String remoteUserID, String remoteUserHeadUrl, String userType) {
        this.projectID = projectID;
        this.sceneLoadMode = sceneLoadMode;
        this.userID = userID;
        this.remoteUserID = remoteUserID;
        this.remoteUserHeadUrl = remoteUserHeadUrl;
        this.userType = userType;
        dataServer = "http://data.example/app/";
        remoteServer = "203.0.113.12";
    }
    
    public String getDebug() {
        return debug;
    }
    
    public void setDebug(String debug) {
        this.debug = debug;
    }
    
    public String getSceneLoadMode() {
        return sceneLoadMode;
    }
    
    public void setSceneLoadMode(String sceneLoadMode) {
        this.sceneLoadMode = sceneLoadMode;
    }
    
    public String getBlockName() {
        return blockName;
    }
    
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
    
    public String getBuildName() {
        return buildName;
    }
    
    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
    
    public String getDataServer() {
        return dataServer;
    }
    
    public void setDataServer(String dataServer) {
        this.dataServer = dataServer;
    }
    
    public String getIsRemote() {
        return isRemote;
    }
    
    public void setIsRemote(String isRemote) {
        this.isRemote = isRemote;
    }
    
    public String getMobileNetworkDownload() {
        return mobileNetworkDownload;
    }
    
    public void setMobileNetworkDownload(String mobileNetworkDownload) {
        this.mobileNetworkDownload = mobileNetworkDownload;
    }
    
    public String getPortraitHeight() {
        return portraitHeight;
    }
    
    public void setPortraitHeight(String portraitHeight) {
        this.portraitHeight = portraitHeight;
    }
    
    public String getPortraitWidth() {
        return portraitWidth;
    }
    
    public void setPortraitWidth(String portraitWidth) {
        this.portraitWidth = portraitWidth;
    }
    
    public String getProjectID() {
        return projectID;
    }
    
    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }
    
    public String getProjectName() {
        return projectName;
    }
    
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    
    public String getRemoteServer() {
        return remoteServer;
    }
    
    public void setRemoteServer(String remoteServer) {
        this.remoteServer = remoteServer;
    }
    
    public String getRemoteUserHeadUrl() {
        return remoteUserHeadUrl;
    }
    
    public void setRemoteUserHeadUrl(String remoteUserHeadUrl) {
        this.remoteUserHeadUrl = remoteUserHeadUrl;
    }
    
    public String getRemoteUserID() {
        return remoteUserID;
    }
    
    public void setRemoteUserID(String remoteUserID) {
        this.remoteUserID = remoteUserID;
    }
    
    public String getRoomName() {
        return roomName;
    }
    
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    
    public String getUnitNo() {
        return unitNo;
    }
    
    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
    
    public String getUserID() {
        return userID;
    }
    
    public void setUserID(String userID) {
        this.userID = userID;
    }
    
    public String getUserType() {
        return userType;
    }
    
    public void setUserType(String userType) {
        this.userType = userType;
    }
}
