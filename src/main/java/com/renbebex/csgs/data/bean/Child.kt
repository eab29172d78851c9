package com.renbebex.csgs.data.bean

data class Child(val name: String) :DropBean(){
    /**
     * Title always mirrors name; assigning to it does nothing.
     */
    override var title: String
        get() = name
        set(value) {}

}
