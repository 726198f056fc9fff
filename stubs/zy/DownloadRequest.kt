/*
 * Stand-in for the download library's request (not served by a registry), called as zy.DownloadRequest:
 * what to fetch and the file (path/fileName) to write it to. The name and extra are not read here.
 */
package zy

@Suppress("UNUSED_PARAMETER")
class DownloadRequest(val url: String, name: String = url, val fileName: String, val path: String, extra: String = "")
