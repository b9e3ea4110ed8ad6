/*
 * Subclasses ArrayList of CollectionItem with no added members, giving that list a type.
 */
package com.valbenor.photoflow.data.remote.dtos

class UserCollection : ArrayList<CollectionItem>()
