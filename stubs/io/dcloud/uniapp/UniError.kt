// Stand-in for the script runtime's io.dcloud.uniapp.UniError, which no registry reached here serves.
package io.dcloud.uniapp

open class UniError : Exception() {
	open var errSubject: String = ""
	open var errMsg: String = ""
}
