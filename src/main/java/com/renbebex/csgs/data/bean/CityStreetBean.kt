/*
 * Drop entry titled by its name, with an optional list of child entries.
 */
package com.renbebex.csgs.data.bean

data class CityStreetBean(val child: List<Child>?,val name:String,) :DropBean(){
    override fun getTitle(): String = name
    override fun setTitle(value: String?) {}

    /**
     * Always 1; setType discards any value.
     */
    override fun getType(): Int = 1
    override fun setType(value: Int) {}
}
