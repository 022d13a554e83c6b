/*
 * One selectable entry with type, id and name, unselected by default; the companion gives the type
 * strings.
 */
package com.galvatro.domain.model

class RestrictToItem {


    var type:String? = null
    var id:String? = null
    var name:String? = null
    var isSelected:Boolean = false

    companion object{
        const  val TYPE_TEAM="teams"
        const  val TYPE_USER="user"
    }
}
