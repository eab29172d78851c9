/*
 * Mutable holder for one page of a paged list: the page index, page size, total count, page count
 * and the page's items.
 */
package com.renbebex.architecture.data.response;

import java.util.List;

public final class BaseListBean<T> {
    private Integer current;
    private List<T> list;
    private Integer pages;
    private Integer size;
    private Integer total;

    /**
     * The argument order is current, size, total, pages, list, which differs from the field
     * declaration order, so positional callers must follow this signature.
     */
    public BaseListBean(Integer current, Integer size, Integer total, Integer pages, List<T> list) {
        this.current = current;
        this.size = size;
        this.total = total;
        this.pages = pages;
        this.list = list;
    }

    public final Integer getCurrent() {
        return this.current;
    }

    /**
     * Returns the stored list reference itself; no copy is made here.
     */
    public final List<T> getList() {
        return this.list;
    }

    public final Integer getPages() {
        return this.pages;
    }

    public final Integer getSize() {
        return this.size;
    }

    public final Integer getTotal() {
        return this.total;
    }

    public final void setCurrent(Integer current) {
        this.current = current;
    }

    public final void setList(List<T> list) {
        this.list = list;
    }

    public final void setPages(Integer pages) {
        this.pages = pages;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
