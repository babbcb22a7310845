/*
 * Declares an empty listener interface, so implementing it adds no required methods.
 */
package com.kwai.bigshot.videoeditor

interface EditProjectListener {

}
