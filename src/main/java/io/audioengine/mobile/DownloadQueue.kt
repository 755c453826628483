/*
 * Maps each download request to its download in a synchronized hashtable.
 */
package io.audioengine.mobile

import java.util.Hashtable

class DownloadQueue : Hashtable<DownloadRequest, Download> {

  constructor() : super()
}
