/*
 * Drop entry titled by its fixed name; title changes are ignored.
 */
package com.renbebex.csgs.data.bean

data class Child(val name: String) :DropBean(){
    override fun getTitle(): String = name
    override fun setTitle(value: String?) {}

}
