/*
 * Document metadata; not a data class, so equality is by reference.
 */
package com.garlenor.searchlight.dto

class Document(

    var id: Int,

    var name: String?,

    var originalName: String?,

    var documentTypeStr: String?,

    var documentVersionStr: String?,

    var uploadedDate: Long?,

    var listType: Int = 0,

    var docViewAction: Int = 0,

) {}
