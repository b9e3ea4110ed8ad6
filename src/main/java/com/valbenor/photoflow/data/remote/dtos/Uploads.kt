/*
 * Subclasses ArrayList of UploadItem with no added members, giving that list a type.
 */
package com.valbenor.photoflow.data.remote.dtos

class Uploads : ArrayList<UploadItem>()
