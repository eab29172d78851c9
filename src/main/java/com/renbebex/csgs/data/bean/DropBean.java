/*
 * Holds a selectable option for a drop-down list: a display title, a checked state, an associated
 * string value and an int category. It implements Android's Checkable, so list code can check or
 * toggle it through that interface while app code uses the bean's own accessors on the same field.
 */
package com.renbebex.csgs.data.bean;

import android.widget.Checkable;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DropBean implements Checkable {
    public String title;//标题 必需
    private boolean isCheck;//选中状态
    private String value;//关联值
    private int type;//类别
    
    /**
     * A type of -1 survives only for beans built with no arguments; the four-argument constructor
     * calls this() first and then overwrites it.
     */
    public DropBean() {
        type = -1;
    }
    
    /**
     * A null isCheck becomes false, so the bean never holds an undefined check state.
     */
    public DropBean(@NonNull String title, Boolean isCheck, String value, int type) {
        this();
        this.setTitle(title);
        this.setCheck(isCheck != null ? isCheck : false);
        this.setValue(value);
        this.setType(type);
    }

    // Default-argument form: mask bit 2 leaves isCheck false, bit 4 value null, bit 8 type 0.
    public DropBean(@NonNull String title, Boolean isCheck, String value, int type, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so title is always passed through unchanged.
        this(title, (mask & 2) != 0 ? Boolean.FALSE : isCheck, (mask & 4) != 0 ? null : value, (mask & 8) != 0 ? 0 : type);
    }
    
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    
    /**
     * isChecked, setChecked and toggle all route through isCheck and setCheck, so both access
     * paths read and write the single isCheck field.
     */
    @Override
    public boolean isChecked() {
        return isCheck();
    }
    
    @Override
    public void setChecked(boolean checked) {
        setCheck(checked);
    }
    
    @Override
    public void toggle() {
        setCheck(!isCheck());
    }
    
    public boolean isCheck() {
        return isCheck;
    }
    
    public void setCheck(boolean check) {
        isCheck = check;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
}
