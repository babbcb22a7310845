/*
 * Lists the reasons a project was deleted, each with the Int stored in the database. fromValue
 * scans every constant and returns null for an unmatched code such as 5.
 */
package com.kwai.bigshot.videoeditor.db.entity

enum class DeleteReason(val value: Int, val reason: String) {
    DRAFT_MISS(1, "文件丢失"),
    CONVERT_FAIL(2, "转换失败"),
    PARSER_FAIL(3, "解析失败"),
    MANUAL_DELETE(4, "用户手动删除"),
    OTHER(0, "其他原因");

    companion object {
        fun fromValue(value: Int): DeleteReason? {
            values().forEach {
                if(it.value == value){
                    return it
                }
            }
            return null
        }
    }
}
