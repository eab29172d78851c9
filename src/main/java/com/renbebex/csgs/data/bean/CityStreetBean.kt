package com.renbebex.csgs.data.bean

data class CityStreetBean(val child: List<Child>?,val name:String,) :DropBean(){
    override var title: String
        get() = name
        set(value) {}

    /**
     * Type is always 1; assignments to it are discarded.
     */
    override var type: Int
        get() = 1
        set(value) {}
}
