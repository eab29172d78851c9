/*
 * Pairs a phone number string with a boolean isChina flag, with plain accessors and a readable
 * toString.
 */
package com.renbebex.csgs.data.bean;

import androidx.annotation.NonNull;

public class PhoneState {
    private String phoneNum;
    private boolean isChina;
    
    public PhoneState() {
    }
    
    public PhoneState(String phoneNum, boolean isChina) {
        this.phoneNum = phoneNum;
        this.isChina = isChina;
    }
    
    public boolean isChina() {
        return isChina;
    }
    
    public void setChina(boolean china) {
        isChina = china;
    }
    
    public String getPhoneNum() {
        return phoneNum;
    }
    
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
    
    @NonNull
    @Override
    public String toString() {
        // Concatenation prints a null number as "null"; a default instance gives "Num: null,
        // isChina: false".
        return "Num: " + this.phoneNum + ", isChina: " + this.isChina;
    }
}
