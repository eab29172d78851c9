/*
 * Generic response wrapper holding a status code, a message and a payload, all nullable, with
 * Kotlin-style default-argument constructors.
 */
package com.renbebex.architecture.data.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BaseBean<T> {
    private Integer code;
    private String message;
    private T data;

    public BaseBean() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isCodeValid() {
        // A null code gives false rather than failing to unbox, and only exactly 200 counts; for
        // example, 201 returns false.
        return this.code != null && this.code == 200;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public BaseBean(Integer code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // Bits set in mask select which arguments fall back to null
    @SuppressWarnings("unchecked")
    public BaseBean(Integer code, String message, Object data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : message, (T) ((mask & 4) != 0 ? null : data));
    }

    @Override
    public String toString() {
        // The fields print through string concatenation, so nulls appear as the text null.
        return "BaseBean(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ")";
    }
}
